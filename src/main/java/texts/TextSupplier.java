package texts;

import java.util.function.Supplier;

/**
 * Words a text message received on a connection for the log. Kind 2 describes the queued job
 * that handles the text; any other kind is the context logged when handling the text fails.
 */
public final class TextSupplier implements Supplier<String> {
    public final String text;
    public final int kind;

    public TextSupplier(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final String get() {
        switch (this.kind) {
            case 2:
                return "Text message: " + this.text;
            default:
                return "Exception during handling text message=" + this.text;
        }
    }
}
