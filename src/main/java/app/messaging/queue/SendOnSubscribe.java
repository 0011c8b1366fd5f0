/*
 * Turns each subscription into a new EnvelopeSendItem, so subscribing twice sends the message
 * twice. The Completable path stores its emitter for AcknowledgeAction to complete. The Maybe path
 * stores its emitter for ResponseAction and makes pump flag the envelope as a request. In both
 * paths, the canceller is set before the item is enqueued.
 */
package app.messaging.queue;

import app.proto3.Message2;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeOnSubscribe;

public final class SendOnSubscribe implements CompletableOnSubscribe, MaybeOnSubscribe {
    public final MessageSender queue;
    public final Message2 envelope;

    public SendOnSubscribe(MessageSender queue, Message2 envelope) {
        this.queue = queue;
        this.envelope = envelope;
    }

    @Override public void subscribe(CompletableEmitter emitter) {
        MessageSender queue = this.queue;
        Message2 envelope = this.envelope;

        EnvelopeSendItem item = new EnvelopeSendItem(
                envelope,
                null,
                emitter
        );
        emitter.setCancellable(new SendItemCanceller(queue, item));
        queue.enqueue(item);
    }

    @Override public void subscribe(MaybeEmitter emitter) {
        MessageSender queue = this.queue;
        Message2 envelope = this.envelope;

        EnvelopeSendItem item = new EnvelopeSendItem(
                envelope,
                emitter,
                null
        );
        emitter.setCancellable(new SendItemCanceller(queue, item));
        queue.enqueue(item);
    }
}
