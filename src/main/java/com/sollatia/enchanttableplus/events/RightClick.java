/*
 * Acts on right-clicks with an iron hoe that carries item meta, as the /etp remove tool does.
 * Sneaking with it on an enchanting table deletes the table and uses up the held stack. Not
 * sneaking, it cancels the click on dirt or grass. Any item without meta, including an empty hand,
 * makes the handler return at once.
 */
package com.sollatia.enchanttableplus.events;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class RightClick implements Listener {
	@EventHandler
	public void onRightClick(PlayerInteractEvent event)
	{
		Player player = event.getPlayer();
		String prefix = ChatColor.DARK_GRAY + "\u00bb ";
		ItemStack item = player.getInventory().getItemInMainHand();
	    // This is null when no block was clicked; every use below sits under a RIGHT_CLICK_BLOCK
	    // check, so it is never dereferenced then.
	    Block clicked = event.getClickedBlock();
		if(item.hasItemMeta() == Boolean.FALSE)
		{
			return;
		}
		if(player.isSneaking() == Boolean.TRUE)
		{
			if(event.getAction() == Action.RIGHT_CLICK_BLOCK)
			{
				if(clicked.getType() == Material.ENCHANTMENT_TABLE)
				{
					if(item.getType() == Material.IRON_HOE)
					{
						// Setting the block to air removes the table outright, with no break event
						// and so no drops.
						event.getClickedBlock().setType(Material.AIR);
						Location blockloc = clicked.getLocation();
						player.sendMessage(prefix + "" + ChatColor.RED + "You have removed an" + ChatColor.AQUA + " EnchantTable+");
						player.getWorld().spigot().playEffect(blockloc,Effect.MOBSPAWNER_FLAMES);
						player.getLocation().getWorld().playSound(player.getLocation(),Sound.ENTITY_IRONGOLEM_DEATH,5f,2f);
						// An amount of zero removes the held tool, so each tool removes one table.
						item.setAmount(0);
					}
				}
			}
		} else {
			if(event.getAction() == Action.RIGHT_CLICK_BLOCK)
			{
				if(clicked.getType() == Material.DIRT || clicked.getType() == Material.GRASS)
				{
					if(item.getType() == Material.IRON_HOE)
					{
						// Cancelling here stops the normal right-click action of the hoe on dirt
						// or grass while the tool is held.
						event.setCancelled(true);
						event.getPlayer().sendMessage(prefix + "" + ChatColor.RED + "Do /etp Help for more information about" + ChatColor.AQUA + " EnchantTable+");
					}
				}
			}
			
		}
	}
}
