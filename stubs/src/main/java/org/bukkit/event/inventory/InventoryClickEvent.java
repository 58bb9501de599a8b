// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends InventoryEvent {

    private final int slot;

    public InventoryClickEvent(HumanEntity player, Inventory clicked, int slot) {
        super(player, clicked);
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() {
        return getPlayer();
    }

    /**
     * Same as getInventory here, unlike Bukkit's.
     */
    public Inventory getClickedInventory() {
        return getInventory();
    }

    public int getSlot() {
        return slot;
    }
}
