package app.text;

/**
 * Joins the pieces of a message or label into one string, each piece as its text ("null" for a
 * null piece).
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

    /**
     * Builds the text of an error message from its pieces.
     */
    public static String format(Object... parts) {
        return concat(parts);
    }

    /**
     * Puts the text between an opening and a closing mark, such as "[" and "]".
     */
    public static String wrap(String open, Object text, String close) {
        return concat(open, text, close);
    }

    /**
     * Fails with NullPointerException when the value it must have is missing.
     */
    public static void fail(Object value) {
        if (value == null) {
            throw new NullPointerException("Value is missing");
        }
    }
}
