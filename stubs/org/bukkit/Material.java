// Stand-in: no registry serves the Bukkit API.
package org.bukkit;

public enum Material { AIR, NETHERITE_SWORD, PLAYER_HEAD }
