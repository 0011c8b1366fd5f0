package app.text.format;

/**
 * An element like message argument that can be formatted by a {@link MessageBuilder}.
 */
public interface Formattable {
    /**
     * Formats this value using the specified {@code formatter}.
     */
    void formatTo(MessageBuilder sb);
}
