/*
 * A queue item that needs no acknowledgement: pump removes it and delivers its message directly,
 * cancelling it always succeeds, and fail ignores the error.
 */
package app.messaging.queue;

import app.proto3.Message2;

public final class NoOpSendItem extends SendItem {
    public NoOpSendItem(Message2 envelope) {
        super(envelope);
    }

    @Override
    public final boolean needsAcknowledge() {
        return false;
    }

    @Override
    public final boolean tryCancel() {
        return true;
    }

    @Override
    public final void fail(Throwable error) {
    }
}
