package app.message;

/**
 * Static helpers that join the parts of log, error and toString texts in order.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * A builder holding the five parts, for callers that append more before toString.
     */
    public static StringBuilder newBuilder(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static StringBuilder start(String first, String second, String third, String fourth, String fifth) {
        return newBuilder(first, second, third, fourth, fifth);
    }

    public static String build(String first, String second, String third, String fourth, String fifth) {
        return concat(first, second, third, fourth, fifth);
    }

    public static int hashInt(int value) {
        return Integer.hashCode(value);
    }

    /**
     * The position of a 1-based constant code in its list: code 1 gives 0, code 2 gives 1. Code 0
     * (unset) gives -1, which matches no branch.
     */
    public static int ordinalOf(int code) {
        return code - 1;
    }
}
