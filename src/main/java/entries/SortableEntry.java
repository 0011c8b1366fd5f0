package entries;

/**
 * An entry that lists can order by its time, its index or its last update time.
 */
public interface SortableEntry {
    long time();

    long index();

    long updateTime();
}
