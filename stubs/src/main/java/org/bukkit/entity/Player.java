// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends HumanEntity, CommandSender {

    boolean hasPermission(String name);

    boolean isSneaking();

    PlayerInventory getInventory();

    World getWorld();

    Location getLocation();
}
