package numbers;

/**
 * Lenient integer parsing for optional numeric text fields.
 */
public final class NumberParser {
    private NumberParser() {
    }

    /** The value of the text, or null when it is missing or not an integer. */
    public static Integer toInteger(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The value of the text, or defaultValue when it is missing or not an integer. */
    public static int parseOrDefault(int defaultValue, String text) {
        Integer value = toInteger(text);
        return value != null ? value : defaultValue;
    }
}
