package app.checks;

/**
 * Null checks of the object graph: a provider that must not give null, and an argument that must
 * not be null.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** The value a provider gave; null fails, since none of the graph's bindings may be null. */
    public static Object checkProvided(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }

    /** The argument itself; null fails. */
    public static Object check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
