/*
 * Extends LinkedHashMap with lookup by position, walking entries in insertion order, so each
 * lookup takes time proportional to the position.
 */
package com.brabebex.androidapp2.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class IndexedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    public Map.Entry<K, V> getEntryAt(int position) {
        int count = 0;
        for (Map.Entry<K, V> entry : this.entrySet()) {
            if (count++ == position)
                return entry;
        }

        // Reached for negative or too large positions.
        return null;
    }

    public V getValueAt(int position) {
        Map.Entry<K, V> entry = getEntryAt(position);
        return entry == null ? null : entry.getValue();
    }
}
