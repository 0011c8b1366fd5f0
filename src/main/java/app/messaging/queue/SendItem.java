/*
 * Base queue entry holding the message to send. Subclasses decide whether pump waits for an
 * acknowledgement, what cancelling reports, and how a failure reaches subscribers.
 */
package app.messaging.queue;

import app.proto3.Message2;
import app.text.TextFormatter;

public abstract class SendItem {
    public final Message2 envelope;

    public SendItem(Message2 envelope) {
        this.envelope = envelope;
    }

    public abstract boolean needsAcknowledge();

    public abstract boolean tryCancel();

    public abstract void fail(Throwable error);

    @Override
    public String toString() {
        return TextFormatter.concat("SendItem{message=", String.valueOf(this.envelope), "}");
    }
}
