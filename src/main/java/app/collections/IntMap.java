package app.collections;

import java.util.HashMap;

/**
 * A map from int keys to values, such as message ids to the creators of their messages. A key
 * with no value gives null.
 */
public final class IntMap {
    private final HashMap<Integer, Object> values;

    public IntMap(int capacity) {
        this.values = new HashMap<>(capacity);
    }

    public void put(int key, Object value) {
        values.put(key, value);
    }

    public Object get(int key) {
        return values.get(key);
    }

    /** Adds the other map's entries whose keys this map doesn't hold yet. */
    public void putAllAbsent(IntMap other) {
        for (java.util.Map.Entry<Integer, Object> entry : other.values.entrySet()) {
            values.putIfAbsent(entry.getKey(), entry.getValue());
        }
    }
}
