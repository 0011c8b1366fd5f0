package cancel;

import io.reactivex.rxjava3.functions.Cancellable;

import queue.QueuedRequest;
import queue.RequestQueue;

/**
 * Runs when a subscriber lets go; kind 2 drops a queued request from its queue.
 */
public final class CancelAction implements Cancellable {
    public final int kind;
    public final Object first;
    public final Object second;

    public CancelAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void cancel() {
        ((RequestQueue) first).cancel((QueuedRequest) second);
    }
}
