/*
 * A LoopJob in two forms, chosen by mode. Mode 0 wraps a ConnectionAction and takes its log text
 * from a Supplier. Mode 1 wraps an Envelope and describes it by message count and id.
 * MessageHandler builds mode 1 for envelope messages and mode 0 for responses and other messages.
 * Both modes report themselves as critical.
 */
package app.session2;

import io.reactivex.rxjava3.core.Completable;

import java.util.List;
import java.util.function.Supplier;

import app.authentication.SwitchSupplier;
import app.messaging.queue.MessageSender;
import app.payment3.Envelope;

public final class EnvelopeHandler implements LoopJob {
    public final int mode;
    public final Object envelope;
    public final Object supplier;

    public EnvelopeHandler(int mode, Object envelope, Object supplier) {
        this.mode = mode;
        this.envelope = envelope;
        this.supplier = supplier;
    }

    @Override
    public final String describe() {
        switch (this.mode) {
            case 0: {
                Supplier msgSupplier = (Supplier) this.supplier;
                // A null supplier yields a null description rather than an error.
                return msgSupplier != null ? (String) msgSupplier.get() : null;
            }
            default: {
                Envelope env = (Envelope) this.envelope;
                List messages = env.messages;
                // A null message list counts as zero. For example, three messages with id 10 give
                // "Envelope: envelopMessageCount=3 envelopeId=10".
                int count = (messages == null) ? 0 : messages.size();
                return "Envelope: envelopMessageCount=" + count + " envelopeId=" + env.envelopeId;
            }
        }
    }

    @Override
    public final Completable execute(MessageSender sender) {
        switch (this.mode) {
            case 0: {
                return ((ConnectionAction) envelope).execute(sender);
            }
            default: {
                SwitchSupplier supplier = new SwitchSupplier(
                        11,
                        this,
                        sender
                );
                // Deferral builds the envelope's Completable through SwitchSupplier kind 11 on
                // each subscription, not when execute is called.
                return Completable.defer((io.reactivex.rxjava3.functions.Supplier) supplier);
            }
        }
    }

    @Override
    public final boolean isCritical() {
        switch (this.mode) {
            case 0: {
                return true;
            }
            default: {
                return true;
            }
        }
    }
}
