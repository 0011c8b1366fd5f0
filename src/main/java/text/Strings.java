package text;

import java.util.function.Supplier;

/**
 * Text helpers for toString methods and configuration values.
 */
public final class Strings {

    private Strings() {
    }

    /** The supplied text; a failure while building it gives its description instead. */
    public static String of(Supplier<String> text) {
        try {
            return text.get();
        } catch (RuntimeException e) {
            return "<toString failed: " + e + ">";
        }
    }

    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the text holds something besides whitespace. */
    public static boolean hasText(CharSequence text) {
        return !isBlank(text);
    }
}
