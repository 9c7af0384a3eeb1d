// Stand-in: no registry serves the Bukkit API.
package org.bukkit.enchantments;

public enum Enchantment { SHARPNESS }
