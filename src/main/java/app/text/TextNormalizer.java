package app.text;

/**
 * Normalizes entered text: surrounding whitespace is trimmed and inner runs of whitespace become
 * one space; null stays null.
 */
public final class TextNormalizer {
    private TextNormalizer() {
    }

    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        return text.trim().replaceAll("\\s+", " ");
    }
}
