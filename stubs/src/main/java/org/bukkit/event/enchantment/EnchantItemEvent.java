// Stand-in for Bukkit's EnchantItemEvent.
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.inventory.Inventory;

public class EnchantItemEvent extends InventoryEvent {

    public EnchantItemEvent(Player enchanter, Inventory table) {
        super(enchanter, table);
    }

    public Player getEnchanter() {
        return (Player) getPlayer();
    }
}
