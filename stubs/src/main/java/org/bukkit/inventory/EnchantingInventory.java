// Stand-in for Bukkit's EnchantingInventory.
package org.bukkit.inventory;

public interface EnchantingInventory extends Inventory {
}
