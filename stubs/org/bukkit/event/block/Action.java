// Stand-in: no registry serves the Bukkit API.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_AIR, RIGHT_CLICK_AIR;

    public boolean isRightClick() { return this == RIGHT_CLICK_AIR; }
}
