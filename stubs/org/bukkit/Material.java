// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit;

public enum Material { AIR, NETHERITE_SWORD, PLAYER_HEAD }
