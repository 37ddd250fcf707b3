/*
 * Adds a HashMap from key to list entry so lookups skip the base class's linear walk; the index
 * and the list must hold the same keys.
 */
package app.util.collections;

import java.util.HashMap;

public class HashedSafeMap<K, V> extends SafeIterableMap<K, V> {
    public HashMap<K, SafeIterableMap.SafeEntry<K, V>> entryIndex = new HashMap<>();

    @Override
    public V putIfAbsent(K k, V v) {
        SafeIterableMap.SafeEntry<K, V> safeEntry = this.entryIndex.get(k);
        if (safeEntry != null) {
            return safeEntry.value;
        }
        this.entryIndex.put(k, addEntry(k, v));
        return null;
    }

    public boolean contains(K k) {
        return this.entryIndex.containsKey(k);
    }

    @Override
    public SafeIterableMap.SafeEntry<K, V> getEntry(K k) {
        return this.entryIndex.get(k);
    }

    @Override
    public V remove(K k) {
        // super.remove looks the entry up through the overridden getEntry, so the index is cleared
        // only afterwards.
        V v = super.remove(k);
        this.entryIndex.remove(k);
        return v;
    }
}
