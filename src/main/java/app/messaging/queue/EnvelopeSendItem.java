/*
 * A queued message that waits for an acknowledgement. SendOnSubscribe sets exactly one of its two
 * emitters: the Maybe emitter for a reply, or the Completable emitter for a bare acknowledgement.
 * fail forwards an error to whichever emitter is set, and tryCancel flips a one-shot flag.
 */
package app.messaging.queue;

import app.logging.Logger;
import app.proto3.Message2;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.MaybeEmitter;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EnvelopeSendItem extends SendItem {
    public static final Logger log = Logger.getLogger(EnvelopeSendItem.class);

    /**
     * Starts false and is flipped at most once, by the first successful tryCancel.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final MaybeEmitter<Message2> maybeEmitter;
    public final CompletableEmitter completableEmitter;
    /**
     * While this is null, pump uses the tracker's next counter as the id of the envelope it
     * builds.
     */
    public Long envelopeId;

    public EnvelopeSendItem(
            Message2 envelope,
            MaybeEmitter<Message2> maybeEmitter,
            CompletableEmitter completableEmitter) {
        super(envelope);
        this.maybeEmitter = maybeEmitter;
        this.completableEmitter = completableEmitter;
    }

    @Override
    public final boolean needsAcknowledge() {
        return true;
    }

    @Override
    public final boolean tryCancel() {
        // compareAndSet lets only the first call log and return true; every later call returns
        // false.
        if (this.cancelled.compareAndSet(false, true)) {
            log.info("Message is cancelled. Message = {}", this);
            return true;
        }
        return false;
    }

    @Override
    public final void fail(Throwable error) {
        if (this.maybeEmitter != null) {
            // tryOnError does not route the error to the global Rx error handler when the emitter
            // is already disposed or terminated.
            this.maybeEmitter.tryOnError(error);
        }
        if (this.completableEmitter != null) {
            this.completableEmitter.tryOnError(error);
        }
    }

    @Override
    public final String toString() {
        Long envelopeId = this.envelopeId;
        String superToString = super.toString();
        return "MessageSendItem{envelopeId=" + envelopeId + "} " + superToString;
    }
}
