// Stand-in: no registry serves the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender implements OfflinePlayer {
    private final Server server;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;

    public Player(Server server, String name) {
        super(name);
        this.server = server;
    }

    /**
     * This stub builds the UUID from the name bytes alone, unlike Bukkit, which returns the
     * account's UUID.
     */
    @Override
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName().getBytes()); }
    public void setOp(boolean op) { this.op = op; }
    public PlayerInventory getInventory() { return inventory; }

    public boolean hasPermission(String permission) {
        String rule = server.getPermissionDefault(permission);
        return rule.equals("true") || rule.equals(op ? "op" : "not op");
    }
}
