/*
 * Runs the plugin inside the line-driven Server and checks what it prints. Each test types lines
 * as the player (leading slash), as the console (no slash) or as world actions such as place,
 * break, use, open, click, enchant and close. It then asserts that the log lines those steps added
 * contain an expected text.
 */
package com.sollatia.enchanttableplus;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EnchantTablePlusTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server server;
    private File config;

    /**
     * Every test gets a fresh folder, so the default config is copied anew. A redstone block under
     * an anvil at 0 64 0 becomes a plugin table under the default materials (see
     * topOnBottomMakesATable).
     */
    @Before
    public void start() throws Exception {
        server = new Server(folder.getRoot());
        config = new File(folder.getRoot(), "plugins/EnchantTablePlus/config.yml");
        run("place REDSTONE_BLOCK 0 64 0", "place ANVIL 0 65 0");
    }

    /**
     * Returns only the log lines printed while these lines ran, so output from earlier steps
     * cannot satisfy a later assertion.
     */
    private String run(String... lines) {
        int from = server.log.size();
        for (String line : lines) {
            server.run(line);
        }
        return String.join("\n", server.log.subList(from, server.log.size()));
    }

    private void saw(String expected, String... lines) {
        assertThat(run(lines), containsString(expected));
    }

    /**
     * Overwrites the whole config file, then toggles op on for the reload and off again, because
     * /etp reload is refused without the permission; keys left out fall back to the bundled
     * defaults when reloaded.
     */
    private void reload(String yaml) throws Exception {
        Files.write(config.toPath(), yaml.getBytes());
        run("op", "/etp reload", "op");
    }

    @Test
    public void startsAndAnswers() {
        assertTrue(config.isFile());
        saw("Place the top material onto the bottom", "/etp help");
        saw("version 3.0!", "/etp version");
    }

    @Test
    public void removeGivesTheToolIfASlotIsFree() {
        // With a free slot, the hoe lands in slot 0 with its display name and lore.
        saw("0: IRON_HOE:0 x1 Remove Tool [Shift-Right Click To Remove!, , , EnchantTable+]", "/etp remove", "inv");
        // Dirt in slots 1 to 35 fills all 36 player slots, so the next /etp remove has no room and
        // must leave the inventory unchanged.
        for (int i = 1; i < 36; i++) {
            run("give DIRT");
        }
        String full = run("inv");
        saw("one available slot", "/etp remove");
        assertEquals(full, run("inv"));
    }

    @Test
    public void reloadNeedsThePermission() throws Exception {
        // Written but not reloaded, so the old settings still apply and lapis placement at 1 64 0
        // succeeds.
        Files.write(config.toPath(), "Lapis-Off: 'yes'".getBytes());
        saw("only commands available", "/etp reload");
        saw("1 64 0: LAPIS_BLOCK", "place LAPIS_BLOCK 1 64 0", "look 1 64 0");
        saw("Config Reloaded!", "op", "/etp reload", "op");
        saw("Lapis is disabled by EnchantTable+\n2 64 0: AIR", "place LAPIS_BLOCK 2 64 0", "look 2 64 0");
    }

    @Test
    public void misuseIsAnswered() {
        saw("only be used by players", "etp help");
        saw("requires, more arguments", "/etp");
        saw("only requires one argument", "/etp help me");
        saw("only commands available", "/etp what");
    }

    @Test
    public void topOnBottomMakesATable() {
        saw("0 64 0: ENCHANTMENT_TABLE\n0 65 0: AIR", "look 0 64 0", "look 0 65 0");
        saw("4 65 0: ANVIL", "place ANVIL 4 65 0", "look 4 65 0");
    }

    @Test
    public void configNamesTheMaterials() throws Exception {
        reload("Top: GOLD_BLOCK\nBottom: STONE");
        saw("0 64 0: ENCHANTMENT_TABLE", "place STONE 0 64 0", "place GOLD_BLOCK 0 65 0", "look 0 64 0");
        // A material name that does not exist is reported on the next placement: to the console
        // for Top, to the player for Bottom.
        reload("Top: GOLD");
        saw("to console: » Config incorrectly set! (Material (Top))", "place STONE 0 64 0");
        reload("Bottom: ROCK");
        saw("to player: » Config incorrectly set! (Material (Bottom))", "place STONE 0 64 0");
    }

    @Test
    public void plainTablesNeedTheBypass() {
        // Without op a plain table is refused and the plugin table cannot be broken; after op both
        // are allowed.
        saw("Do /etp Help for more information about EnchantTable+\n2 64 0: AIR", "place ENCHANTMENT_TABLE 2 64 0", "look 2 64 0");
        saw("ENTITY_ENDERMEN_TELEPORT at 0 64 0\n0 64 0: ENCHANTMENT_TABLE", "break 0 64 0", "look 0 64 0");
        saw("0 64 0: AIR\n2 64 0: ENCHANTMENT_TABLE", "op", "break 0 64 0", "place ENCHANTMENT_TABLE 2 64 0", "look 0 64 0", "look 2 64 0");
    }

    @Test
    public void lapisOffRefusesBreakingLapis() throws Exception {
        saw("1 64 0: AIR", "place LAPIS_ORE 1 64 0", "break 1 64 0", "look 1 64 0");
        run("place LAPIS_ORE 1 64 0");
        reload("Lapis-Off: 'yes'");
        saw("Lapis has been disabled by EnchantTable+", "break 1 64 0");
    }

    @Test
    public void openTableHoldsFreeLapis() {
        // Opening puts 64 blue dye into lapis slot 1; the sound plays at the player's fixed
        // location 0 64 3.
        saw("Opened an EnchantTable+\nsound BLOCK_CHEST_OPEN at 0 64 3\ntable: 1: INK_SACK:4 x64", "open 0 64 0");
        saw("You can't take lapis out of the EnchantTable+\ntable: 1: INK_SACK:4 x64", "click 1");
        // The Server takes one lapis before firing the enchant event, so seeing 64 afterwards
        // shows the listener topped it back up.
        saw("used the EnchantTable+\ntable: 1: INK_SACK:4 x64", "enchant");
        saw("Closed an EnchantTable+", "close");
        // Close hands both table slots to the player, yet the inventory stays empty, so the
        // table's lapis does not leak out.
        saw("inventory: empty", "inv");
        saw("nothing to open at 3 64 0", "open 3 64 0");
    }

    @Test
    public void carriedLapisIsTaken() {
        saw("Nice try!", "give INK_SACK 64 4", "open 0 64 0", "enchant");
        saw("inventory: empty", "inv");
    }

    @Test
    public void removeToolTakesTheTableDown() {
        // Without sneaking the tool leaves the table standing; sneaking removes it and also takes
        // the tool.
        saw("0 64 0: ENCHANTMENT_TABLE", "/etp remove", "use 0 64 0", "look 0 64 0");
        saw("removed an EnchantTable+\neffect MOBSPAWNER_FLAMES at 0 64 0", "sneak", "use 0 64 0");
        saw("0 64 0: AIR\ninventory: empty", "look 0 64 0", "inv");
    }

    @Test
    public void removeToolDoesNotTill() {
        // The interaction is cancelled, so the grass stays untilled even though the tool is an
        // iron hoe.
        saw("EnchantTable+\n1 64 0: GRASS", "/etp remove", "place GRASS 1 64 0", "use 1 64 0", "look 1 64 0");
    }

    @Test
    public void plainHoeIsLeftAlone() {
        saw("1 64 0: SOIL", "give IRON_HOE", "place DIRT 1 64 0", "use 1 64 0", "look 1 64 0");
    }
}
