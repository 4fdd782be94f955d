// Stands in for libGDX's Array (com.badlogic.gdx.utils.Array) under its obfuscated name.
package p3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

public class a_2<T> implements Iterable<T> {
    private static final Random RANDOM = new Random();
    private final ArrayList<T> items = new ArrayList<>();
    /** The number of items; {@link #size} mirrors it. */
    public int b;
    /**
     * Writing b or size does not change the items here, unlike libGDX, where size is the real
     * count.
     */
    public int size;

    private void sized() {
        b = size = items.size();
    }

    private boolean same(Object a, Object v, boolean identity) {
        return identity ? a == v : java.util.Objects.equals(a, v);
    }

    /** add */
    public void b(T value) {
        items.add(value);
        sized();
    }

    public void add(T value) {
        b(value);
    }

    /** addAll */
    public void d(a_2<? extends T> array) {
        items.addAll(array.items);
        sized();
    }

    public void addAll(a_2<? extends T> array) {
        d(array);
    }

    public T get(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return items.get(index);
    }

    /** set */
    public void E(int index, T value) {
        items.set(index, value);
    }

    /** insert */
    public void w(int index, T value) {
        items.add(index, value);
        sized();
    }

    /** contains */
    public boolean t(T value, boolean identity) {
        return v(value, identity) >= 0;
    }

    /** indexOf */
    public int v(T value, boolean identity) {
        for (int i = 0; i < items.size(); i++) {
            if (same(items.get(i), value, identity)) return i;
        }
        return -1;
    }

    /** removeValue */
    public boolean C(T value, boolean identity) {
        int i = v(value, identity);
        if (i < 0) return false;
        A(i);
        return true;
    }

    public boolean remove(T value, boolean identity) {
        return C(value, identity);
    }

    /** removeIndex */
    public T A(int index) {
        T value = items.remove(index);
        sized();
        return value;
    }

    public T removeAt(int index) {
        return A(index);
    }

    /** removeAll: removes each value of the array once */
    public boolean z(a_2<? extends T> array, boolean identity) {
        int before = b;
        for (T value : array.items) C(value, identity);
        return b != before;
    }

    public boolean removeAll(a_2<? extends T> array, boolean identity) {
        return z(array, identity);
    }

    public T peek() {
        if (b == 0) throw new IllegalStateException("Array is empty.");
        return items.get(b - 1);
    }

    public T first() {
        if (b == 0) throw new IllegalStateException("Array is empty.");
        return items.get(0);
    }

    /** random: a random item, or null when empty */
    public T y() {
        return b == 0 ? null : items.get(RANDOM.nextInt(b));
    }

    /** shuffle */
    public void H() {
        Collections.shuffle(items, RANDOM);
    }

    public boolean isEmpty() {
        return b == 0;
    }

    public void clear() {
        items.clear();
        sized();
    }

    /** Walks the items by index, so items removed or added meanwhile do not stop the walk. */
    @Override
    public Iterator<T> iterator() {
        // A fresh iterator per call lets loops nest, and remove() is unsupported, unlike libGDX,
        // which reuses two iterators, throws when nested and supports remove.
        return new Iterator<T>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < b;
            }

            @Override
            public T next() {
                // Past the end this throws IndexOutOfBoundsException, where libGDX throws
                // NoSuchElementException.
                return items.get(index++);
            }
        };
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
