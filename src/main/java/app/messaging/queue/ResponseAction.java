/*
 * Matches one reply to a pending item by envelope id. Under the tracker's lock, it scans
 * pendingQueue from the front and removes the item with that id, stopping early at the first
 * larger id because it relies on ascending order. The reply then becomes the item's Maybe success,
 * or an empty completion when the message is null. An id with no match throws, listing the ids the
 * tracker expects.
 */
package app.messaging.queue;

import app.logging.Logger;
import app.messaging.EnvelopeTracker;
import app.proto3.Message2;

import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.functions.Action;

import java.util.Iterator;
import java.util.List;

public final class ResponseAction implements Action {
    public final MessageSender queue;
    public final long envelopeId;
    public final Message2 message;

    public ResponseAction(MessageSender queue, long envelopeId, Message2 message) {
        this.queue = queue;
        this.envelopeId = envelopeId;
        this.message = message;
    }

    @Override public final void run() {
        MessageSender queue = this.queue;
        long envelopeId = this.envelopeId;
        Message2 message = this.message;

        EnvelopeTracker sendQueue = queue.sendQueue;
        EnvelopeSendItem sendItem = null;
        synchronized (sendQueue) {
            Iterator<EnvelopeSendItem> itr = ((java.util.LinkedList<EnvelopeSendItem>) sendQueue.pendingQueue).iterator();
            while (itr.hasNext()) {
                EnvelopeSendItem item = itr.next();
                long currentEnvelopeId = item.envelopeId;
                if (envelopeId == currentEnvelopeId) {
                    itr.remove();
                    sendItem = item;
                    break;
                } else if (envelopeId < currentEnvelopeId) {
                    break;
                }
            }
        }
        if (sendItem == null) {
            List<Long> expected = (List) sendQueue.list();
            throw new RuntimeException(Logger.format("Received unexpected response: repliedEnvelopeId={}, message={}, expectedEnvelopeIds={}.", envelopeId, message, expected));
        }
        MaybeEmitter<Message2> emitter = sendItem.maybeEmitter;
        if (emitter != null) {
            // A null message completes the Maybe empty; sendForResult turns that into an error.
            if (message != null) {
                emitter.onSuccess(message);
            } else {
                emitter.onComplete();
            }
        }
    }
}
