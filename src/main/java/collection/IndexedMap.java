package collection;

import androidx.collection.ArrayMap;

/**
 * An array-backed map (androidx ArrayMap) whose values view is a {@link MapValues}.
 */
public class IndexedMap<K, V> extends ArrayMap<K, V> {

    public IndexedMap(int capacity) {
        super(capacity);
    }

    @Override
    public MapValues<V> values() {
        return new MapValues<>(super.values());
    }
}
