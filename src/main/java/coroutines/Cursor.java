package coroutines;

/**
 * The entry a coordinator's walk over its cache stands on.
 */
public final class Cursor {
    public final Object key;
    public final Object value;

    public Cursor(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
