package app.values;

/**
 * Plain conversions of the values the screens show.
 */
public final class ValueUtils {
    private ValueUtils() {
    }

    /** The value's text; null for no value. */
    public static String toText(Object value) {
        return value == null ? null : value.toString();
    }
}
