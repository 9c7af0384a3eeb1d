// Stand-in: no registry serves the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public boolean hasItemMeta() { return meta != null; }

    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        if (type == Material.AIR) return null;
        return type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    /**
     * Throws on null and returns nothing; Bukkit's setItemMeta accepts null to clear the meta and
     * returns a boolean.
     */
    public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }
    @Override
    public String toString() { return type + " x" + amount + (meta == null ? "" : ", " + meta); }
}
