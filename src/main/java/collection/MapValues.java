package collection;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * A live view of a map's values; removing through it removes the entry from the map.
 */
public final class MapValues<V> extends AbstractCollection<V> {
    private final Collection<V> values;

    public MapValues(Collection<V> values) {
        this.values = values;
    }

    @Override
    public Iterator<V> iterator() {
        return values.iterator();
    }

    @Override
    public int size() {
        return values.size();
    }
}
