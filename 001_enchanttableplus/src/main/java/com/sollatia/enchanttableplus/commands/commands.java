/*
 * Handles the player-only /etp command by branching on the single argument: help text, a version
 * message, handing out the removal tool, or reloading the config. A false return marks rejected
 * calls: a console sender, no arguments, or a full inventory for remove. Everything else returns
 * true. The removal tool built here is what the right-click listener later acts on.
 */
package com.sollatia.enchanttableplus.commands;

import com.sollatia.enchanttableplus.Main;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class commands implements CommandExecutor {
	/**
	 * Only used by the reload branch to reload the plugin's config.
	 */
	private Main plugin;
	public commands(Main plugin)
	{
		this.plugin = plugin;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		String prefix = ChatColor.DARK_GRAY + "\u00bb ";
		// Non-players are turned away first, so the cast below cannot fail.
		if(sender instanceof Player == Boolean.FALSE)
		{
			sender.sendMessage(prefix + "" + ChatColor.RED + "This command can only be used by players!");
			return Boolean.FALSE;
		}
		Player player = (Player) sender;
		// Only exactly one argument reaches the subcommand checks; two or more fall through to the
		// closing message.
		if(args.length == 0)
		{
			player.sendMessage(prefix + "" + ChatColor.RED + "This command requires, more arguments!");
			return Boolean.FALSE;
		}
		if(args.length == 1)
		{
			if(args[0].equalsIgnoreCase("help"))
			{
				player.sendMessage(prefix + "" + ChatColor.RED + "Place an anvil on top of a redstone block, to create a enchant table, then open the table!");
				player.sendMessage(prefix + "" + ChatColor.RED + "To remove the table, do /etp remove!");
				player.sendMessage(prefix + "" + ChatColor.RED + "You cannot use the removal tool on anything but the " + ChatColor.AQUA + "EnchantTable+");
				player.sendMessage(prefix + "" + ChatColor.RED + "Do /etp reload to reload the config!");
				return Boolean.TRUE;
			}
			if(args[0].equalsIgnoreCase("version"))
			{
				player.sendMessage(prefix + "" + ChatColor.RED + "This plugin is currently at the version 2.5!");
				return Boolean.TRUE;
			}
			if(args[0].equalsIgnoreCase("remove"))
			{
				// The right-click listener checks only that the held item is an iron hoe with item
				// meta, so the name and lore here are for the player, not for matching.
				ItemStack removeTool = new ItemStack(Material.IRON_HOE);
				ItemMeta meta = removeTool.getItemMeta();
				meta.setDisplayName(ChatColor.RED + "Remove Tool");
				meta.setLore(Arrays.asList(new String[] {ChatColor.GRAY + "Shift-RightClick To Remove!","","",ChatColor.AQUA + "EnchantTable+"}));
				removeTool.setItemMeta(meta);
				// firstEmpty returns -1 when every slot is taken, so the tool is only given when
				// it cannot be lost to a full inventory.
				if(player.getInventory().firstEmpty() != -1)
				{
					player.getInventory().addItem(removeTool);
					player.sendMessage(prefix + "" + ChatColor.RED + "You have been given the removal tool, look at the lore of the item for instructions!");
					return Boolean.TRUE;
				} else {
					player.sendMessage(prefix + "" + ChatColor.RED + "You need to have one available slot to recieve the remove tool!");
					return Boolean.FALSE;
				}
			}
			if(args[0].equalsIgnoreCase("reload"))
			{	
				// Without the permission this branch does not return, so the sender gets the
				// generic available-commands message instead.
				if(player.hasPermission("EnchantTablePlus.Reload"))
				{
					plugin.reloadConfig();
					player.sendMessage(prefix + "" + ChatColor.RED + "Config Reloaded!");
					return Boolean.TRUE;
				}
			}
			player.sendMessage(prefix + "" + ChatColor.RED + "The only commands available at this time, is /etp help and /etp version");
			return Boolean.TRUE;
		}
	    player.sendMessage(prefix + "" + ChatColor.RED + "This command only requires one argument!");
		return Boolean.TRUE;
	}
	
}
