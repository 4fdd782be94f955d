/*
 * Checks that IndexedMap keeps keys in their first insertion order, that re-putting a key replaces
 * its value in place, and that removing a key shifts later entries down one index.
 */
package app.priremex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IndexedMapTest {
    @Test
    public void keysKeepTheOrderTheyCameInAndRemovalsShiftTheRest() {
        IndexedMap<Integer, Integer> counts = new IndexedMap<>();
        counts.put(14, 1);
        counts.put(9, 1);
        counts.put(5, 1);
        // Putting 14 again changes its value to 2 but leaves it at index 0 rather than moving it
        // to the end.
        counts.put(14, 2);
        assertEquals(Integer.valueOf(14), counts.entryAt(0).getKey());
        assertEquals(Integer.valueOf(2), counts.entryAt(0).getValue());
        // Removing 9 from index 1 moves 5 down into it, leaving two entries.
        counts.remove(9);
        assertEquals(Integer.valueOf(5), counts.entryAt(1).getKey());
        assertEquals(2, counts.size());
    }
}
