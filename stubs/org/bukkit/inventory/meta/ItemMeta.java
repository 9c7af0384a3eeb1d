// Stand-in: no registry serves the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.EnumMap;
import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private EnumMap<Enchantment, Integer> enchants = new EnumMap<>(Enchantment.class);
    private NamespacedKey itemModel;
    private PersistentDataContainer data = new PersistentDataContainer();

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public List<String> getLore() { return lore; }
    /**
     * List.copyOf throws on null, whereas Bukkit's setLore(null) clears the lore.
     */
    public void setLore(List<String> lore) { this.lore = List.copyOf(lore); }
    public int getEnchantLevel(Enchantment enchantment) { return enchants.getOrDefault(enchantment, 0); }
    /**
     * Ignores the unsafe flag and returns nothing; Bukkit returns whether the enchantment was
     * added and, when the flag is false, refuses levels outside the enchantment's range.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean unsafe) { enchants.put(enchantment, level); }
    public void removeEnchant(Enchantment enchantment) { enchants.remove(enchantment); }
    public void setItemModel(NamespacedKey itemModel) { this.itemModel = itemModel; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = enchants.clone();
            copy.data = (PersistentDataContainer) data.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "name " + displayName + ", enchants " + enchants + ", model " + itemModel + ", data " + data + ", lore " + lore;
    }
}
