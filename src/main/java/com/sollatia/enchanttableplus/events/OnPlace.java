/*
 * Governs block placement for players without the bypass permission, reading the top and bottom
 * materials from config on every placement, so a reload takes effect at once. It forbids placing
 * enchanting tables directly and can block lapis. When the configured top material is placed
 * directly on the configured bottom material, both are cleared and an enchanting table fills the
 * lower spot, with flames, a level-up sound and a message.
 */
package com.sollatia.enchanttableplus.events;

import com.sollatia.enchanttableplus.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class OnPlace implements Listener {

    private Main plugin;

    public OnPlace(Main pl) {
        this.plugin = pl;
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {

        // Permission holders skip every rule below, including the table ban and the crafting
        // pattern.
        if (e.getPlayer().hasPermission("EnchantTablePlus.Bypass")) {
            return;
        }

        String prefix = ChatColor.DARK_GRAY + "» ";
        // getMaterial returns null for a name matching no Material, which is caught just below and
        // broadcast to the whole server on each placement.
        Material top = Material.getMaterial(this.plugin.getConfig().getString("Top"));
        Material bottom = Material.getMaterial(this.plugin.getConfig().getString("Bottom"));

        if (top == null) {
            Bukkit.broadcastMessage(prefix + ChatColor.RED + "Config incorrectly set! (Material (Top))");
            return;
        }
        if (bottom == null) {
            Bukkit.broadcastMessage(prefix + ChatColor.RED + "Config incorrectly set! (Material (Bottom))");
            return;
        }

        if (e.getBlock().getType() == Material.ENCHANTMENT_TABLE) {
            e.getPlayer().sendMessage(prefix + ChatColor.RED + "Do /etp Help for more information about" + ChatColor.AQUA + " EnchantTable+");
            e.setCancelled(true);
            return;
        }

        // With Lapis-Off set to yes, lapis ore and lapis blocks are cancelled and turned to air;
        // the method then continues, so the checks below see air.
        if ((e.getBlock().getType() == Material.LAPIS_ORE || e.getBlock().getType() == Material.LAPIS_BLOCK) && this.plugin.getConfig().getString("Lapis-Off").equalsIgnoreCase("yes")) {

            e.setCancelled(true);
            e.getPlayer().sendMessage(prefix + ChatColor.RED + "Lapis is disabled by " + ChatColor.AQUA + "EnchantTable+");
            e.getBlock().setType(Material.AIR);
        }

        if (e.getBlock().getType() != top) {
            return;
        }

        // subtract() moves topLocation itself, so from here on it points at the block below
        Location topLocation = e.getBlock().getLocation();
        if(topLocation.subtract(0,1,0).getBlock().getType() != bottom) {
            return;
        }

        // This is the same spot topLocation now points to, one block beneath the placed block; the
        // next two calls clear that lower block and the placed one before the table fills the
        // lower spot.
        Location tableLocation = e.getBlock().getLocation().subtract(0,1,0);
        topLocation.getBlock().setType(Material.AIR);
        e.getBlock().setType(Material.AIR);
        tableLocation.getBlock().setType(Material.ENCHANTMENT_TABLE);

        Player p = e.getPlayer();
        p.getWorld().spigot().playEffect(tableLocation, Effect.MOBSPAWNER_FLAMES);
        e.getBlock().getLocation().getWorld().playSound(e.getBlock().getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 5, 0);
        p.sendMessage(prefix + ChatColor.RED +"You have successfully made, an" + ChatColor.AQUA + " EnchantTable+");

    }

}
