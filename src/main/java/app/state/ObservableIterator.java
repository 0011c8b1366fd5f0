package app.state;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterates the wrappers of a container's map. available tells, without a call, whether another
 * wrapper follows.
 */
public final class ObservableIterator<T> implements Iterator<T> {
    public final Iterator<T> values;
    public boolean available;

    public ObservableIterator(Map<?, T> wrappers) {
        this.values = wrappers.values().iterator();
        this.available = this.values.hasNext();
    }

    @Override
    public boolean hasNext() {
        return this.available;
    }

    @Override
    public T next() {
        T value = this.values.next();
        this.available = this.values.hasNext();
        return value;
    }

    @Override
    public void remove() {
        this.values.remove();
    }
}
