// Stand-in: no registry serves the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Map;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[37];

    public PlayerInventory() { Arrays.setAll(slots, i -> new ItemStack(Material.AIR)); }

    /**
     * Never merges into matching stacks as Bukkit does; only fills the first empty slot among 0 to
     * 35.
     */
    public Map<Integer, ItemStack> addItem(ItemStack item) {
        for (int i = 0; i < 36; i++) {
            if (slots[i].getType() == Material.AIR) {
                slots[i] = item;
                return Map.of();
            }
        }
        return Map.of(0, item);
    }

    public ItemStack getItemInMainHand() { return slots[0]; }
    public void setItemInMainHand(ItemStack item) { slots[0] = item; }
    public ItemStack getItemInOffHand() { return slots[36]; }
    public void setItemInOffHand(ItemStack item) { slots[36] = item; }
}
