// Stand-in for the Bukkit API, which no registry serves.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/** Slot 0 is held in the main hand; an empty slot holds an AIR stack. */
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack offHand = new ItemStack(Material.AIR);

    public PlayerInventory() { Arrays.setAll(slots, i -> new ItemStack(Material.AIR)); }

    public void addItem(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].getType() == Material.AIR) {
                slots[i] = item;
                return;
            }
        }
    }

    public ItemStack getItemInMainHand() { return slots[0]; }

    public void setItemInMainHand(ItemStack item) { slots[0] = item; }

    public ItemStack getItemInOffHand() { return offHand; }

    public void setItemInOffHand(ItemStack item) { offHand = item; }
}
