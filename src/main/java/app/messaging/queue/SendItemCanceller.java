/*
 * Registered as an Rx emitter's cancellable, so when the emitter is disposed or terminates, its
 * item is handed to the tracker's cancel.
 */
package app.messaging.queue;

import io.reactivex.rxjava3.functions.Cancellable;

public final class SendItemCanceller implements Cancellable {
    private final MessageSender queue;
    private final EnvelopeSendItem item;

    SendItemCanceller(MessageSender queue, EnvelopeSendItem item) {
        this.queue = queue;
        this.item = item;
    }

    @Override public final void cancel() {
        this.queue.sendQueue.cancel(this.item);
    }
}
