package app.collections;

import java.util.HashMap;

/**
 * A map from int keys to values, as a message registry keeps its factories by message id. A key
 * holds one value; putting a key again replaces it. Looking up a key that was never put gives null.
 */
public final class IntMap {
    private final HashMap<Integer, Object> entries;

    /**
     * @param capacity how many keys the map expects; it grows past that as needed.
     */
    public IntMap(int capacity) {
        this.entries = new HashMap<>(Math.max(capacity, 0));
    }

    /**
     * Stores the value under the key and returns the value it replaced, or null.
     */
    public Object put(int key, Object value) {
        return entries.put(key, value);
    }

    public Object get(int key) {
        return entries.get(key);
    }
}
