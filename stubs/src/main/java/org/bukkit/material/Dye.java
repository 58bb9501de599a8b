// Stand-in for Bukkit's Dye.
package org.bukkit.material;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Dye {

    private DyeColor color;

    public void setColor(DyeColor color) {
        this.color = color;
    }

    public ItemStack toItemStack() {
        return new ItemStack(Material.INK_SACK, 1, color.getDyeData());
    }
}
