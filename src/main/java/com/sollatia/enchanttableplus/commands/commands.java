/*
 * Handles the player command by turning away non-player senders, requiring exactly one argument
 * and matching it case-insensitively. The argument selects help text, a version line, a named iron
 * hoe given out as a removal tool, or a reload of the plugin's configuration. The stored plugin
 * instance is used only for that reload.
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

public class commands implements CommandExecutor{

    private Main plugin;

    public commands(Main pl) {
        this.plugin = pl;
    }

        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
            String prefix = ChatColor.DARK_GRAY + "» ";

            // Consoles and command blocks are rejected before the cast below, and returning false
            // lets Bukkit show the command's usage text.
            if (!(sender instanceof Player)) {
                sender.sendMessage(prefix + ChatColor.RED + "This command can only be used by players!");
                return false;
            }

            Player p = (Player)sender;

            if (args.length == 0) {
                p.sendMessage(prefix + ChatColor.RED + "This command requires, more arguments!");
                return false;
            }

            // Exactly one argument selects a subcommand; two or more reach the final else, which
            // still returns true.
            if (args.length == 1) {

                if (args[0].equalsIgnoreCase("help")) {
                    p.sendMessage(prefix + ChatColor.RED + "Place the top material onto the bottom to make an " + ChatColor.AQUA + "EnchantTable+");
                    p.sendMessage(prefix + ChatColor.RED + "To remove the table, do /etp remove!");
                    p.sendMessage(prefix + ChatColor.RED + "You cannot use the removal tool on anything but the " + ChatColor.AQUA + "EnchantTable+");
                    p.sendMessage(prefix + ChatColor.RED + "Do /etp reload to reload the config!");
                    return true;
                } else if (args[0].equalsIgnoreCase("version")){

                    p.sendMessage(prefix + ChatColor.RED + "This plugin is currently at the version 3.0!");
                    return true;

                } else if (args[0].equalsIgnoreCase("remove")) {

                    // The tool is built fresh on each call with a red display name and four lore
                    // lines, two of them empty, so blank lines sit between the instruction and the
                    // tag.
                    ItemStack removeTool = new ItemStack(Material.IRON_HOE);
                    ItemMeta meta = removeTool.getItemMeta();
                    meta.setDisplayName(ChatColor.RED + "Remove Tool");
                    meta.setLore(Arrays.asList(ChatColor.GRAY + "Shift-Right Click To Remove!", "", "", ChatColor.AQUA + "EnchantTable+"));
                    removeTool.setItemMeta(meta);

                    // firstEmpty returns -1 when every slot is occupied, so the tool is handed out
                    // only if at least one slot is empty, and otherwise the player gets nothing.
                    if (p.getInventory().firstEmpty() != -1) {

                        p.getInventory().addItem(removeTool);
                        p.sendMessage(prefix + ChatColor.RED + "You have been given the removal tool, look at the lore of the item for instructions!");
                        return true;

                    } else {

                        p.sendMessage(prefix + ChatColor.RED + "You need to have one available slot to recieve the remove tool!");
                        return false;

                    }

                }  else if (args[0].equalsIgnoreCase("reload")&& p.hasPermission("EnchantTablePlus.Reload")) {

                    // Reached only with the EnchantTablePlus.Reload permission, and without it
                    // "reload" falls through to the generic command list below.
                    this.plugin.reloadConfig();
                    p.sendMessage(prefix + ChatColor.RED + "Config Reloaded!");
                    return true;
                } else {

                    // Any other single argument, including reload without the permission, ends
                    // here and still counts as handled.
                    p.sendMessage(prefix + ChatColor.RED + "The only commands available to you at this time, are /etp help, /etp remove and /etp version");
                    return true;

                }


            } else {

                p.sendMessage(prefix + ChatColor.RED + "This command only requires one argument!");
                return true;

            }

        }

}
