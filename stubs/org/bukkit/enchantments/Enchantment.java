// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.enchantments;

public enum Enchantment { SHARPNESS }
