// Stand-in: no registry serves the Bukkit API.
package org.bukkit.persistence;

import java.util.HashMap;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer extends HashMap<NamespacedKey, Object> {

    /**
     * Stores any value unchecked, ignoring the type that Bukkit uses to serialise it.
     */
    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) { put(key, value); }
    public <T> T get(NamespacedKey key, PersistentDataType<T> type) { return type.type().cast(get(key)); }
}
