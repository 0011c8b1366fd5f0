package queue;

import java.util.ArrayList;
import java.util.List;

/**
 * The fetch tasks of the url store in the order they run; count is how many of them, from the
 * front, have been started.
 */
public final class WorkQueue {
    public final List items = new ArrayList();
    public int count;

    /** The next task not started yet, or null when all have been started; moves count past it. */
    public final Object next() {
        if (count < items.size()) {
            return items.get(count++);
        }
        return null;
    }

    public final boolean hasPending() {
        return count < items.size();
    }

    public final void clear() {
        items.clear();
        count = 0;
    }
}
