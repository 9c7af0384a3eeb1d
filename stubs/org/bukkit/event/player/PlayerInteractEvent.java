// Stand-in: no registry serves the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractEvent {
    private final Player player;
    private final Action action;
    private final EquipmentSlot hand;
    private boolean cancelled;

    public PlayerInteractEvent(Player player, Action action, EquipmentSlot hand) {
        this.player = player;
        this.action = action;
        this.hand = hand;
    }

    public Player getPlayer() { return player; }
    public Action getAction() { return action; }
    public EquipmentSlot getHand() { return hand; }
    public boolean isCancelled() { return cancelled; }
    /**
     * A plain flag here; Bukkit's setCancelled instead sets both the block-use and item-use
     * results to deny.
     */
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
