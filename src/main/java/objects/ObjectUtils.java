package objects;

public final class ObjectUtils {
    private ObjectUtils() {
    }

    /**
     * The value under the type the caller expects; a wrong type fails where the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T castUnchecked(Object value) {
        return (T) value;
    }
}
