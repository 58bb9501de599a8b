// Stand-in for Bukkit's DyeColor.
package org.bukkit;

public enum DyeColor {
    BLUE((byte) 4);

    private final byte dyeData;

    DyeColor(byte dyeData) {
        this.dyeData = dyeData;
    }

    public byte getDyeData() {
        return dyeData;
    }
}
