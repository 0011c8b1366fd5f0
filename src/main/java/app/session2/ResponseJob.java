/*
 * A ConnectionAction that turns a received message into work for the sender. Mode 1 sends the
 * message as-is through doSend. Every other mode expects a ResponseEnvelope, unpacks its response
 * id and inner message, and runs ResponseAction with them on subscription. MessageHandler uses
 * mode 0 for responses and mode 1 for other ids.
 */
package app.session2;

import io.reactivex.rxjava3.core.Completable;

import app.messaging.queue.MessageSender;
import app.messaging.queue.ResponseAction;
import app.payment3.ResponseEnvelope;
import app.proto3.Message2;

public final class ResponseJob implements ConnectionAction {
    public final int mode;
    public final Message2 message;

    public ResponseJob(Message2 message, int mode) {
        this.mode = mode;
        this.message = message;
    }

    @Override
    public final Completable execute(MessageSender sender) {
        switch (this.mode) {
            case 0: {
                // The cast throws ClassCastException at execute time if the message is not a
                // ResponseEnvelope.
                ResponseEnvelope envelope = (ResponseEnvelope) message;
                long value = envelope.responseId;
                Message2 payload = envelope.message;

                sender.getClass();
                return Completable.fromAction(new ResponseAction(sender, value, payload));
            }

            case 1:
                return sender.doSend(message);

            // Identical to mode 0.
            default: {
                ResponseEnvelope envelope = (ResponseEnvelope) message;
                long value = envelope.responseId;
                Message2 payload = envelope.message;

                sender.getClass();
                return Completable.fromAction(new ResponseAction(sender, value, payload));
            }
        }
    }
}
