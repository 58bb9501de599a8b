// Stand-in for Bukkit's World.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

    Block getBlockAt(Location location);

    void playSound(Location location, Sound sound, float volume, float pitch);

    Spigot spigot();

    class Spigot {
        public void playEffect(Location location, Effect effect) {
            // Only logs; no effect is shown.
            Bukkit.server.print("effect " + effect + " at " + location);
        }
    }
}
