package render;

import app.text.format.Formattable;
import app.text.format.MessageBuilder;

/**
 * Renders a Formattable into a string through a fresh MessageBuilder.
 */
public final class TextRenderer {

    private TextRenderer() {
    }

    public static String render(Formattable formattable) {
        MessageBuilder builder = new MessageBuilder();
        formattable.formatTo(builder);
        return builder.toString();
    }
}
