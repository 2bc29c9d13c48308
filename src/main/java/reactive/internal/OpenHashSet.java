/*
 * A hash set with open addressing and linear probing in a power-of-two table, where indexes are a
 * scrambled hash masked by mask. add grows the table when size reaches threshold. remove uses
 * backward-shift deletion, so probe chains keep no gaps and a search can stop at the first empty
 * slot. Values must be non-null because hashCode is called on them.
 */
package reactive.internal;

public final class OpenHashSet<T> {
    public final float loadFactor;
    public T[] table;
    public int mask;
    public int size;
    public int threshold;
    public OpenHashSet() {
        this(16, 0.75f);
    }
    /**
     * Capacity is rounded up to a power of two. The default 16 with 0.75 gives threshold 12, so
     * the 12th add doubles the table to 32.
     */
    public OpenHashSet(int capacity, float loadFactor) {
        this.loadFactor = loadFactor;
        int c = PowerOfTwo.nextPowerOfTwo(capacity);
        this.mask = c - 1;
        this.threshold = (int)(loadFactor * c);
        @SuppressWarnings("unchecked")
        T[] t = (T[])new Object[c];
        table = t;
    }
    /**
     * Probes from the home slot until it finds an equal value, which returns false, or an empty
     * slot, which takes the value.
     */
    public boolean add(T value) {
        T[] tab = table;
        int c = mask;

        int index = hash(value.hashCode()) & c;
        T o = tab[index];
        if (o != null) {
            if (o.equals(value)) {
                return false;
            }

            for (;;) {
                index = (index + 1) & c;
                o = tab[index];

                if (o == null) {
                    break;
                }
                if (o.equals(value)) {
                    return false;
                }
            }
        }
        tab[index] = value;
        if (++size >= threshold) {
            rehash();
        }
        return true;
    }
    /**
     * Scans the old table downward, skipping empty slots, until size entries have been found, and
     * reinserts each under the new mask with linear probing; the capacity doubles and the
     * threshold is recomputed.
     */
    public void rehash() {
        T[] t = table;
        int c = t.length;
        int newCap = c << 1;
        int m = newCap - 1;

        @SuppressWarnings("unchecked")
        T[] u = (T[])new Object[newCap];

        for (int i = size; i != 0; i--) {
            do {
                c--;
            } while (t[c] == null);
            int ni = hash(t[c].hashCode()) & m;
            if (u[ni] != null) {
                while (u[ni] != null) {
                    ni = (ni + 1) & m;
                }
            }
            u[ni] = t[c];
        }
        mask = m;
        threshold = (int)(newCap * loadFactor);
        table = u;
    }
    /**
     * Probes like add; reaching an empty slot means the value is absent.
     */
    public boolean remove(T value) {
        T[] tab = table;
        int c = mask;
        int index = hash(value.hashCode()) & c;
        T o = tab[index];
        if (o == null) {
            return false;
        }

        if (o.equals(value)) {
            return backshiftDelete(index, tab, c);
        }

        for (;;) {
            index = (index + 1) & c;
            o = tab[index];

            if (o == null) {
                return false;
            }

            if (o.equals(value)) {
                return backshiftDelete(index, tab, c);
            }
        }
    }
    /**
     * After the hole at index is made, the following slots are scanned until an empty one is met.
     * An entry at i whose home slot j lies outside the cyclic range (index, i] is moved back into
     * the hole, and i becomes the new hole. The else branch handles the scan wrapping past the end
     * of the table; the last hole is cleared.
     */
    public boolean backshiftDelete(int index, T[] tab, int mask) {
        size--;
        int i = index + 1;
        for (;;) {
            i &= mask;
            T o = tab[i];

            if (null == o) {
                break;
            }

            int j = hash(o.hashCode()) & mask;

            if (index <= i) {
                if (index >= j || j > i) {
                    tab[index] = o;
                    index = i;
                }
            } else {
                if (index >= j && j > i) {
                    tab[index] = o;
                    index = i;
                }
            }
            i++;
        }

        tab[index] = null;
        return true;
    }
    /**
     * Multiplies by an odd constant and folds the high bits into the low ones, so masking by a
     * small table size still depends on the whole hash code.
     */
    public static int hash(int x) {
        int h = x * 0x9e3779b9;
        return h ^ h >>> 16;
    }
    /**
     * Returns the backing array itself, empty slots included.
     */
    public Object[] getTable() {
        return table;
    }
}
