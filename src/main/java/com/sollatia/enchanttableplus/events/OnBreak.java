/*
 * Guards enchanting tables and, when the config sets Lapis-Off to yes, lapis blocks from being
 * broken by players without the bypass permission. Table breaks are cancelled with a flame effect
 * and a sound. Lapis breaks are cancelled, and the block is then replaced with air.
 */
package com.sollatia.enchanttableplus.events;

import com.sollatia.enchanttableplus.Main;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class OnBreak implements Listener {
	private Main plugin;
	public OnBreak(Main plugin)
	{
		this.plugin = plugin;
	}
	@EventHandler
	public void onBreak(BlockBreakEvent event)
	{
		if(event.getPlayer().hasPermission("EnchantTablePlus.Bypass") == Boolean.TRUE)
		{
			return;
		}
		String prefix = ChatColor.DARK_GRAY + "\u00bb ";
		// The table check comes before the config lookup, so tables are protected whatever
		// Lapis-Off holds.
		if(event.getBlock().getType() == Material.ENCHANTMENT_TABLE)
		{
			event.getPlayer().sendMessage(prefix + "" + ChatColor.RED + "Do /etp Help for more information about" + ChatColor.AQUA + " EnchantTable+");
			event.setCancelled(Boolean.TRUE);
			event.getBlock().getLocation().getWorld().spigot().playEffect(event.getBlock().getLocation(),Effect.MOBSPAWNER_FLAMES);
			event.getBlock().getLocation().getWorld().playSound(event.getBlock().getLocation(),Sound.ENTITY_ENDERMEN_TELEPORT,5f,0f);
			return;
		}
		if(plugin.getConfig().getString("Lapis-Off").equalsIgnoreCase("yes"))
		{
			if(event.getBlock().getType() == Material.LAPIS_ORE || event.getBlock().getType() == Material.LAPIS_BLOCK)
			{
				// Cancelling the break and then setting the block to air removes the lapis block
				// while the cancelled break still stops its normal drop.
				event.setCancelled(true);
				event.getBlock().setType(Material.AIR);
				event.getPlayer().sendMessage(prefix + "" +ChatColor.RED + "Lapis has been disabled by" + ChatColor.AQUA + " EnchantTable+");
			}
		}
	}
}
