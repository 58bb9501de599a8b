// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockEvent;

/**
 * Bukkit's version extends PlayerEvent, not BlockEvent.
 */
public class PlayerInteractEvent extends BlockEvent {

    private final Action action;

    public PlayerInteractEvent(Player player, Action action, Block clicked) {
        super(clicked, player);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public Block getClickedBlock() {
        return getBlock();
    }
}
