/*
 * Runs a deferred save as an Rx Action: kind 1 stores value, an outbox item, in target, a client
 * holder, only when the Action runs.
 */
package app.storage;

import app.outbox.OutboxItem;
import io.reactivex.rxjava3.functions.Action;
import settings.ClientHolder;

/**
 * Kind 1 stores an outbox item in the client holder.
 */
public final class StoreTask implements Action {
    public final int kind;
    public final Object target;
    public final Object value;

    public StoreTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            // Both casts happen only here, so a wrong target or value type throws
            // ClassCastException when run, not when built.
            case 1:
                ((ClientHolder) target).save((OutboxItem) value);
                break;
            default:
                throw new IllegalArgumentException("Unknown store task " + kind);
        }
    }
}
