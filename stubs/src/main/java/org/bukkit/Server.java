// Stand-in for a Minecraft server: one world, one player, the console, run by typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EnchantingInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements World, PluginManager {

    public final List<String> log = new ArrayList<>();
    private final Map<String, Material> blocks = new HashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Console console = new Console("console");
    private final Gamer player = new Gamer();
    private final JavaPlugin plugin;
    private Table table;

    public Server(File folder) throws ReflectiveOperationException {
        Bukkit.server = this;
        plugin = JavaPlugin.load(folder);
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.println("> " + line);
            try {
                server.run(line);
            } catch (RuntimeException e) {
                server.print("could not run that line: " + e);
            }
        }
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        boolean typedByPlayer = words[0].startsWith("/");
        String name = words[0].substring(typedByPlayer ? 1 : 0);
        PluginCommand command = plugin.getCommand(name);
        if (command != null) {
            command.execute(typedByPlayer ? player : console, name, Arrays.copyOfRange(words, 1, words.length));
            return;
        }
        switch (name) {
            case "op":
                player.op = !player.op;
                print("operator: " + player.op);
                break;
            case "sneak":
                player.sneaking = !player.sneaking;
                print("sneaking: " + player.sneaking);
                break;
            case "give":
                ItemStack given = new ItemStack(Material.valueOf(words[1]), number(words, 2, 1), (short) number(words, 3, 0));
                print((player.inventory.addItem(given).isEmpty() ? "gave " : "no room for ") + given);
                break;
            case "inv":
                print("inventory: " + player.inventory);
                break;
            case "look":
                print(at(words, 1) + ": " + at(words, 1).getBlock().getType());
                break;
            case "place":
                Block placed = at(words, 2).getBlock();
                Material before = placed.getType();
                placed.setType(Material.valueOf(words[1]));
                if (cancelled(new BlockPlaceEvent(placed, player))) {
                    placed.setType(before);
                }
                break;
            case "break":
                Block broken = at(words, 1).getBlock();
                if (!cancelled(new BlockBreakEvent(broken, player))) {
                    broken.setType(Material.AIR);
                }
                break;
            case "use":
                Block used = at(words, 1).getBlock();
                boolean tills = player.inventory.getItemInMainHand().getType() == Material.IRON_HOE
                        && (used.getType() == Material.DIRT || used.getType() == Material.GRASS);
                if (!cancelled(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, used)) && tills) {
                    used.setType(Material.SOIL);
                }
                break;
            case "open":
                if (at(words, 1).getBlock().getType() != Material.ENCHANTMENT_TABLE) {
                    print("nothing to open at " + at(words, 1));
                    break;
                }
                table = new Table();
                callEvent(new InventoryOpenEvent(player, table));
                print("table: " + table);
                break;
            case "click":
                int slot = Integer.parseInt(words[1]);
                if (!cancelled(new InventoryClickEvent(player, table, slot))) {
                    player.inventory.addItem(table.get(slot));
                    table.setItem(slot, null);
                }
                print("table: " + table);
                break;
            case "enchant":
                ItemStack lapis = table.get(1);
                lapis.setAmount(lapis.getAmount() - 1);
                callEvent(new EnchantItemEvent(player, table));
                print("table: " + table);
                break;
            case "close":
                callEvent(new InventoryCloseEvent(player, table));
                player.inventory.addItem(table.get(0), table.get(1));
                table = null;
                break;
            default:
                print("unknown line: " + line);
        }
    }

    /**
     * Unlike Bukkit, ignores the plugin argument and any priority: public handler methods run in
     * registration order.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    /**
     * A handler's exception propagates here as IllegalStateException, whereas Bukkit logs it and
     * goes on to the next handler.
     */
    public void callEvent(Event event) {
        handlers.forEach((method, listener) -> {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    public Block getBlockAt(Location location) {
        return new Spot(location.toString());
    }

    /**
     * Only prints the sound; nothing is played.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("sound " + sound + " at " + location);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    int broadcast(String message) {
        console.sendMessage(message);
        player.sendMessage(message);
        return 2;
    }

    void print(String line) {
        String plain = line.replaceAll("\u00a7.", "");
        log.add(plain);
        System.out.println(plain);
    }

    private boolean cancelled(Event event) {
        callEvent(event);
        return event.isCancelled();
    }

    private Location at(String[] words, int first) {
        return new Location(this, Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]), Integer.parseInt(words[first + 2]));
    }

    private static int number(String[] words, int index, int otherwise) {
        return words.length > index ? Integer.parseInt(words[index]) : otherwise;
    }

    private class Spot implements Block {

        private final String at;

        Spot(String at) {
            this.at = at;
        }

        public Material getType() {
            return blocks.getOrDefault(at, Material.AIR);
        }

        public void setType(Material type) {
            blocks.put(at, type);
        }

        public Location getLocation() {
            return at(at.split(" "), 0);
        }
    }

    private class Console implements CommandSender {

        private final String name;

        Console(String name) {
            this.name = name;
        }

        public void sendMessage(String message) {
            print("to " + name + ": " + message);
        }
    }

    private class Gamer extends Console implements Player {

        private final Pocket inventory = new Pocket();
        private boolean op;
        private boolean sneaking;

        Gamer() {
            super("player");
        }

        /**
         * Ignores the permission name: every permission is granted exactly when op is on, unlike
         * Bukkit's permission system.
         */
        public boolean hasPermission(String name) {
            return op;
        }

        public boolean isSneaking() {
            return sneaking;
        }

        public PlayerInventory getInventory() {
            return inventory;
        }

        public World getWorld() {
            return Server.this;
        }

        /**
         * Fixed spot, not tracked like a real player's position; sounds played at the player
         * therefore print 0 64 3.
         */
        public Location getLocation() {
            return new Location(Server.this, 0, 64, 3);
        }
    }

    private static class Slots implements Inventory {

        private final ItemStack[] items;

        Slots(int size) {
            items = new ItemStack[size];
        }

        ItemStack get(int slot) {
            ItemStack item = items[slot];
            return item == null || item.getAmount() < 1 ? null : item;
        }

        public void setItem(int slot, ItemStack item) {
            items[slot] = item == null ? null : item.clone();
        }

        public boolean contains(ItemStack item) {
            return find(item) >= 0;
        }

        public void remove(ItemStack item) {
            while (find(item) >= 0) {
                items[find(item)] = null;
            }
        }

        public int firstEmpty() {
            return find(null);
        }

        private int find(ItemStack item) {
            for (int slot = 0; slot < items.length; slot++) {
                if (Objects.equals(item, get(slot))) {
                    return slot;
                }
            }
            return -1;
        }

        /**
         * Each stack takes the first empty slot whole; unlike Bukkit it never merges into matching
         * stacks or splits by stack size, and a null item is accepted (the slot stays empty) where
         * Bukkit rejects nulls.
         */
        public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
            HashMap<Integer, ItemStack> left = new HashMap<>();
            for (int i = 0; i < added.length; i++) {
                if (firstEmpty() < 0) {
                    left.put(i, added[i]);
                } else {
                    setItem(firstEmpty(), added[i]);
                }
            }
            return left;
        }

        public String toString() {
            StringJoiner stacks = new StringJoiner(" | ").setEmptyValue("empty");
            for (int slot = 0; slot < items.length; slot++) {
                if (get(slot) != null) {
                    stacks.add(slot + ": " + get(slot));
                }
            }
            return stacks.toString();
        }
    }

    private static class Pocket extends Slots implements PlayerInventory {

        Pocket() {
            super(36);
        }

        /**
         * Always slot 0, not the selected hotbar slot as in Bukkit; an empty slot gives AIR.
         */
        public ItemStack getItemInMainHand() {
            return get(0) != null ? get(0) : new ItemStack(Material.AIR);
        }
    }

    private static class Table extends Slots implements EnchantingInventory {

        Table() {
            super(2);
        }
    }
}
