// Stand-in: no registry serves the Bukkit API.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
    private OfflinePlayer owningPlayer;

    public OfflinePlayer getOwningPlayer() { return owningPlayer; }
    public void setOwningPlayer(OfflinePlayer owningPlayer) { this.owningPlayer = owningPlayer; }
}
