/*
 * Handles one acknowledgement for the envelope id it was built with. Under the tracker's lock, it
 * removes the head of the send queue, checks that the head is an acknowledged item with that id,
 * and frees one in-flight slot. Outside the lock, it completes the item's Completable emitter. If
 * the count then drops below the sender's limit, it calls pump with the WAITING_ACK trigger so
 * that sending can resume.
 */
package app.messaging.queue;

import app.logging.Logger;
import app.messaging.EnvelopeTracker;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.functions.Action;

public final class AcknowledgeAction implements Action {
    public final MessageSender queue;
    public final long envelopeId;

    public AcknowledgeAction(MessageSender queue, long messageAuditId) {
        this.queue = queue;
        this.envelopeId = messageAuditId;
    }

    @Override public final void run() {
        MessageSender queue = this.queue;
        long envelopeId = this.envelopeId;

        EnvelopeTracker sendQueue = queue.sendQueue;
        EnvelopeSendItem removedItem = null;
        int inFlight;
        synchronized (sendQueue) {
            // The acknowledgement must belong to the oldest queued item. On an empty queue,
            // LinkedList.removeFirst throws NoSuchElementException.
            SendItem sendItem = ((SendItemQueue) sendQueue.queue).removeFirst();
            if (!sendItem.needsAcknowledge()) {
                throw new RuntimeException(Logger.format("Acknowledge #{} is received, but a post item currently is in the queue={}.", envelopeId, sendItem));
            }
            removedItem = (EnvelopeSendItem) sendItem;
            if (removedItem.envelopeId != envelopeId) {
                throw new RuntimeException(Logger.format("Assertion is failed, Acknowledge #{} is not equal to removedItem={}.", envelopeId, removedItem));
            }
            // The slot is freed with the item's removal, so the pump's in-flight count always
            // matches the queue it counts in.
            inFlight = queue.inFlightCount.decrementAndGet();
        }

        // The emitter is completed outside the synchronized block, so subscriber callbacks do not
        // run while the queue is locked.
        CompletableEmitter sendWithAcknowledgeRx = removedItem.completableEmitter;
        if (sendWithAcknowledgeRx != null) {
            sendWithAcknowledgeRx.onComplete();
        }
        // Example with maxInFlight 3: the count falls from 3 to 2 and passes this check.
        // StateTransition then turns WAITING_ACK into SENDING, and the pump loop runs.
        if (inFlight < queue.maxInFlight) {
            queue.pump(QueueState.WAITING_ACK);
        }
    }
}
