package core;

/**
 * A message sent to a screen: its type and an untyped payload.
 */
public abstract class Message {
    public final Enum type;
    public final Object payload;

    public Message(Enum type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
