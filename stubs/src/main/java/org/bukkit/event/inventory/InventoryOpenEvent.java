// Stand-in for Bukkit's InventoryOpenEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends InventoryEvent {

    public InventoryOpenEvent(HumanEntity player, Inventory opened) {
        super(player, opened);
    }
}
