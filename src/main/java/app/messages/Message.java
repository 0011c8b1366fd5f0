package app.messages;

/**
 * An update message: what it is about and its value.
 */
public final class Message {
    public final int what;
    public final Object value;

    public Message(int what, Object value) {
        this.what = what;
        this.value = value;
    }
}
