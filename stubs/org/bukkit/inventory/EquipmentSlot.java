// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.inventory;

public enum EquipmentSlot { HAND, OFF_HAND }
