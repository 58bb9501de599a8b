/*
 * Gives every opened enchanting inventory a full stack of lapis and tracks it in the plugin's
 * shared inventories collection until it is closed. The open handler fills slot 1 and adds the
 * inventory. The click handler refuses to let the tracked slot 1 be clicked. The enchant handler
 * refills slot 1 after each enchant, and the close handler empties it and removes the entry.
 * Click, enchant and close only act on inventories found in that collection, so it has to be
 * filled on open first.
 */
package com.sollatia.enchanttableplus.events;

import com.sollatia.enchanttableplus.Main;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.EnchantingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Dye;

public class OnOpenInv implements Listener {
    private Main plugin;
    /**
     * A single 64-item blue dye stack (lapis lazuli) is built once and reused for every fill,
     * refill and inventory match.
     */
    private ItemStack lapis;
    public OnOpenInv(Main plugin) {
    	this.plugin = plugin;
    	Dye lapisDye = new Dye();
    	lapisDye.setColor(DyeColor.BLUE);
    	lapis = lapisDye.toItemStack();
    	lapis.setAmount(64);
    }
    @EventHandler
    public void openInventoryEvent(InventoryOpenEvent event)
    {
    	String prefix = ChatColor.DARK_GRAY + "\u00bb ";
    	Player player = (Player) event.getPlayer();
    	if(event.getInventory() instanceof EnchantingInventory)
    	{
    		// Slot 1 is the lapis slot of an enchanting inventory; slot 0 holds the item being
    		// enchanted.
    		event.getInventory().setItem(1, lapis);
    		plugin.inventories.add((EnchantingInventory) event.getInventory());
    		player.sendMessage(prefix + "" + ChatColor.RED + "Opened an" + ChatColor.AQUA + " EnchantTable+");
    		player.getLocation().getWorld().playSound(player.getLocation(),Sound.BLOCK_CHEST_OPEN,5f,0f);
    	}
    }
    @EventHandler
    public void closeInventoryEvent(InventoryCloseEvent event)
    {
    	Player player = (Player)event.getPlayer();
    	String prefix = ChatColor.DARK_GRAY + "\u00bb ";
    	if(event.getInventory() instanceof EnchantingInventory)
    	{
    		if(plugin.inventories.contains(event.getInventory()) == Boolean.TRUE)
    		{
        		// Emptying slot 1 before untracking takes back the supplied lapis, so it does not
        		// stay behind after the table is closed.
        		event.getInventory().setItem(1, null);
        		player.sendMessage(prefix + "" + ChatColor.RED +"Closed an" + ChatColor.AQUA + " EnchantTable+");
        		plugin.inventories.remove(event.getInventory());
        		player.getLocation().getWorld().playSound(player.getLocation(),Sound.BLOCK_CHEST_CLOSE,5f,0f);
    		}
    	}
    }
    @EventHandler
    public void inventoryClickEvent(InventoryClickEvent event)
    {
    	Player player = (Player) event.getWhoClicked();
    	String prefix = ChatColor.DARK_GRAY + "\u00bb ";
    	// Both checks must pass: the click must land in the enchanting view itself, not the
    	// player's own inventory below it, and that view must be one this listener filled.
    	if(event.getClickedInventory() instanceof EnchantingInventory)
    	{
    		if(plugin.inventories.contains(event.getInventory()) == Boolean.TRUE)
    		{
    			if(event.getSlot() == 1)
    			{
    				player.sendMessage(prefix + "" + ChatColor.RED +"You can't take lapis out of the" + ChatColor.AQUA + " EnchantTable+");
    				event.setCancelled(Boolean.TRUE);
    			}
    		}
    	}
    }
    @EventHandler
    public void enchantItemEvent(EnchantItemEvent event)
    {
    	Player player = event.getEnchanter();
    	String prefix = ChatColor.DARK_GRAY + "\u00bb ";
    	if(plugin.inventories.contains(event.getInventory()) == Boolean.TRUE)
    	{
    		// Refilling right after the enchant keeps slot 1 topped up to 64 no matter how much
    		// lapis the enchant used.
    		event.getInventory().setItem(1, lapis);
    		player.sendMessage(prefix + "" + ChatColor.RED + "You have successfully used the" + ChatColor.AQUA + " EnchantTable+");
    		// If the player's own inventory holds a stack matching the supplied 64-lapis stack,
    		// every matching stack is removed.
    		if(player.getInventory().contains(lapis) == Boolean.TRUE)
    		{
    			player.getInventory().remove(lapis);
    			player.sendMessage(prefix + "" + ChatColor.RED + "Nice try!");
    			player.getLocation().getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BASS,5f,0f);
    		}
    	}
    }
}
