package app.text;

import java.util.Objects;

/**
 * Static helpers that build log and error texts by joining their parts in order.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    public static String join(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String wrap(String first, Object second, String third) {
        return concat(first, second, third);
    }

    /**
     * A builder holding the three parts, for callers that append more before toString.
     */
    public static StringBuilder builder(String first, Object second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static String appendAll(StringBuilder builder, String first, String second, Object third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String buildString(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String formatElapsed(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * The name of a socket state: 1 connecting, 2 connected, 3 disconnected; any other state is
     * "null".
     */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "CONNECTING";
            case 2:
                return "CONNECTED";
            case 3:
                return "DISCONNECTED";
            default:
                return "null";
        }
    }

    /**
     * The value is taken only for its provider's side effect and dropped: ComponentProvider kind 0
     * fetches the network supplier and gives null, which FeatureComponent's payment context and
     * top-up resolver take this way.
     */
    public static void discard(Object value) {
    }

    public static void consume(Object value) {
        Objects.requireNonNull(value);
    }

    public static void verify(Object value) {
        Objects.requireNonNull(value);
    }

    public static void fail(Object value) {
        Objects.requireNonNull(value);
    }

    /**
     * The text of a built message.
     */
    public static String buildString(CharSequence builder) {
        return builder.toString();
    }

    /**
     * The name of a connection state as logs show it; "null" when there is none.
     */
    public static String stateName(Object state) {
        return state instanceof Enum ? ((Enum) state).name() : String.valueOf(state);
    }
}
