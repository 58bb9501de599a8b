// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final short data;
    private int amount;
    private Meta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short data) {
        this.type = type;
        this.amount = amount;
        this.data = data;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        return meta != null ? meta : new Meta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = (Meta) meta;
        return true;
    }

    /**
     * Shares the meta object rather than copying it, as Bukkit does.
     */
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, data);
        copy.meta = meta;
        return copy;
    }

    /**
     * Unlike Bukkit's, ignores item meta, so stacks differing only in name or lore are equal.
     */
    public boolean equals(Object other) {
        if (!(other instanceof ItemStack)) {
            return false;
        }
        ItemStack stack = (ItemStack) other;
        return type == stack.type && amount == stack.amount && data == stack.data;
    }

    public String toString() {
        return type + ":" + data + " x" + amount + (meta == null ? "" : " " + meta.name + " " + meta.lore);
    }

    private static class Meta implements ItemMeta {

        private String name;
        private List<String> lore;

        public void setDisplayName(String name) {
            this.name = name;
        }

        public void setLore(List<String> lore) {
            this.lore = lore;
        }
    }
}
