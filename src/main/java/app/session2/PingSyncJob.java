/*
 * Carries the two values MessageHandler derives from a pong. On subscription it hands them, in the
 * same order, to TimeRangeAdjuster for the sender.
 */
package app.session2;

import io.reactivex.rxjava3.core.Completable;

import java.util.Objects;

import app.messaging.queue.MessageSender;

public final class PingSyncJob implements ConnectionAction {
    public final long offset;
    public final long roundTrip;

    public PingSyncJob(long offset, long roundTrip) {
        this.offset = offset;
        this.roundTrip = roundTrip;
    }

    @Override
    public final Completable execute(MessageSender sender) {
        // The null check fails when execute is called, before any Completable is returned.
        Objects.requireNonNull(sender);
        return Completable.fromAction(new TimeRangeAdjuster(sender, this.offset, this.roundTrip));
    }
}
