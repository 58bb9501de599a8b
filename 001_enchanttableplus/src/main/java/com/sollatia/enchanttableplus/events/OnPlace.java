/*
 * Places and blocks enchanting tables and, when the config says so, lapis blocks for players
 * without the bypass permission. Its main job is to turn an anvil placed directly on a redstone
 * block into an enchanting table at the redstone block's position. The Lapis-Off value is read
 * from the plugin's config on every placement.
 */
package com.sollatia.enchanttableplus.events;

import com.sollatia.enchanttableplus.Main;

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
	public OnPlace(Main plugin)
	{
		this.plugin = plugin;
	}
	@EventHandler
	public void onPlace(BlockPlaceEvent event)
	{
		// Players holding the bypass permission skip every rule below, including the anvil
		// conversion.
		if(event.getPlayer().hasPermission("EnchantTablePlus.Bypass") == Boolean.TRUE)
		{
			return;
		}
		String prefix = ChatColor.DARK_GRAY + "\u00bb ";
		if(event.getBlock().getType() == Material.ENCHANTMENT_TABLE)
		{
			event.getPlayer().sendMessage(prefix + "" + ChatColor.RED + "Do /etp Help for more information about" + ChatColor.AQUA + " EnchantTable+");
			// Direct placement of tables is cancelled, so the anvil-on-redstone route is the only
			// way for these players to make one.
			event.setCancelled(Boolean.TRUE);
			return;
		}
		if(event.getBlock().getType() == Material.LAPIS_ORE || event.getBlock().getType() == Material.LAPIS_BLOCK)
		{
			// Only the exact text yes, in any case, turns the lapis block on.
			if(plugin.getConfig().getString("Lapis-Off").equalsIgnoreCase("yes"))
			{
				event.setCancelled(true);
				event.getPlayer().sendMessage(prefix + "" + ChatColor.RED + "Lapis is disabled by " + ChatColor.AQUA + "EnchantTable+");
				event.getBlock().setType(Material.AIR);
			}
		}
		if(event.getBlock().getType() == Material.ANVIL)
		{
			Location anvil = event.getBlock().getLocation();
			// subtract moves the location itself, so anvil now points at the block below
			if(anvil.subtract(0,1,0).getBlock().getType() == Material.REDSTONE_BLOCK)
			{
				// For an anvil placed at y 65 over redstone at y 64, both the block below and the
				// anvil become air, and the table goes at y 64 in the redstone block's place.
				Location table = event.getBlock().getLocation().subtract(0,1,0);
				anvil.getBlock().setType(Material.AIR);
				event.getBlock().setType(Material.AIR);
				table.getBlock().setType(Material.ENCHANTMENT_TABLE);
				Player player = event.getPlayer();
				player.getWorld().spigot().playEffect(table, Effect.MOBSPAWNER_FLAMES);
				event.getBlock().getLocation().getWorld().playSound(event.getBlock().getLocation(),Sound.ENTITY_PLAYER_LEVELUP,5f,0f);
				player.sendMessage(prefix + "" + ChatColor.RED + "You have successfully made, an" + ChatColor.AQUA + " EnchantTable+");
				
			}
		}
	}
}
