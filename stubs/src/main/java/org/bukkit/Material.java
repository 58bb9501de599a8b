// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, DIRT, SOIL, LAPIS_ORE, LAPIS_BLOCK, GOLD_BLOCK, REDSTONE_BLOCK, ANVIL, ENCHANTMENT_TABLE, IRON_HOE, INK_SACK;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
