/*
 * A ConnectionAction whose payload type depends on mode: a Long acknowledgement id for mode 0, a
 * Throwable for mode 1, a String otherwise. ReminderMapper builds mode 0 from each id it receives.
 */
package app.session2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableErrorSupplier;

import java.io.Serializable;

import app.context.PrefValueSupplier;
import app.messaging.queue.AcknowledgeAction;
import app.messaging.queue.MessageSender;

public final class FailureJob implements ConnectionAction {
    public final int mode;
    public final Serializable payload;

    public FailureJob(int mode, Serializable payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final Completable execute(MessageSender sender) {
        switch (this.mode) {
            case 0: {
                // Unboxing throws NullPointerException if the payload is null.
                long value = (Long) this.payload;
                sender.getClass();
                // AcknowledgeAction runs only when the returned Completable is subscribed.
                return Completable.fromAction(new AcknowledgeAction(sender, value));
            }

            case 1: {
                return sender.onConnectionError((Throwable) this.payload);
            }

            default:
                sender.getClass();
                // Produces an error Completable whose Throwable is created by PrefValueSupplier at
                // subscription time.
                return new CompletableErrorSupplier(
                        (io.reactivex.rxjava3.functions.Supplier) new PrefValueSupplier((String) this.payload, 1)
                );
        }
    }
}
