// Stand-in for the Bukkit/Spigot API, written for this plug-in.
package org.bukkit.persistence;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new LinkedHashMap<>();

    public <T> void set(NamespacedKey key, PersistentDataType<T> type, T value) {
        values.put(key, value);
    }

    /** Null when absent; IllegalArgumentException when the stored value is not of the asked type. */
    public <T> T get(NamespacedKey key, PersistentDataType<T> type) {
        Object value = values.get(key);
        if (value != null && !type.getComplexType().isInstance(value))
            throw new IllegalArgumentException("The value under " + key + " is not of the type " + type.getComplexType().getSimpleName());
        return type.getComplexType().cast(value);
    }

    public Set<NamespacedKey> getKeys() {
        return values.keySet();
    }
}
