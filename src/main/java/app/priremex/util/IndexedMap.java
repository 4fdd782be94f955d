/*
 * Adds lookup by position to an insertion-ordered LinkedHashMap; putting a key that is already
 * present keeps its original place.
 */
package app.priremex.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map that keeps its keys in the order they were first put, and reads entries by position. */
public class IndexedMap<K, V> extends LinkedHashMap<K, V> {
    public Map.Entry<K, V> entryAt(int index) {
        Iterator<Map.Entry<K, V>> entries = entrySet().iterator();
        // Walks from the first entry, so the cost grows with index; an index at or past the size
        // makes next throw NoSuchElementException.
        for (int i = 0; i < index; i++) {
            entries.next();
        }
        return entries.next();
    }
}
