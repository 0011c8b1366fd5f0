package app.core;

/**
 * Adds nothing to AbstractHelper; the int goes straight to the parent.
 */
public final class MessageFilterReceiver extends AbstractHelper {
    public MessageFilterReceiver(int i) {
        super(i);
    }
}
