package app.outbox;

/**
 * An entry of the outbox: the payload to send, and whether it is being sent or was sent.
 */
public class OutboxItem {
    public Object payload;
    public boolean isSending;
    public boolean isSent;

    /**
     * A payload can be sent only while it is present.
     */
    public boolean isValid(Object payload) {
        return payload != null;
    }
}
