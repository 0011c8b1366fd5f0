package app.logs;

/**
 * Counts log entries: the count read from an entry's name, with the entry's own value.
 */
public interface LogCounter {
    void onCount(String name, int count, Integer value);
}
