/*
 * Keeps at most one request active: drain moves the head of pending into active and subscribes to
 * it, and the request's end, through finished, clears active and drains again. Every field change
 * happens under lock, while subscribing and disposing happen outside it.
 */
package queue;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayDeque;

/**
 * Runs queued requests one at a time, in the order they were added.
 */
public final class RequestQueue {
    public final Object lock = new Object();
    public final ArrayDeque<QueuedRequest> pending = new ArrayDeque<>();
    private QueuedRequest active;
    /**
     * A request cancelled while running but before drain stored its subscription; drain disposes
     * that subscription as soon as it has it.
     */
    private QueuedRequest cancelledActive;

    /** Starts the next request when none runs. */
    public void drain() {
        QueuedRequest next;
        synchronized (lock) {
            if (active != null) {
                return;
            }
            next = pending.pollFirst();
            if (next == null) {
                return;
            }
            active = next;
        }
        // doFinally runs on success, error and disposal alike, so any ending frees the queue for
        // the next request.
        Single<?> request = next.request.doFinally(() -> finished(next));
        Disposable running = request.subscribe(value -> { }, error -> { });
        boolean cancelled;
        synchronized (lock) {
            cancelled = cancelledActive == next;
            if (cancelled) {
                cancelledActive = null;
            }
            if (active == next || next.running == null) {
                next.running = running;
            }
        }
        if (cancelled) {
            running.dispose();
        }
    }

    /** Drops a request: a waiting one leaves the queue, a running one is disposed. */
    public void cancel(QueuedRequest request) {
        Disposable running;
        synchronized (lock) {
            pending.remove(request);
            running = request.running;
            // There is no subscription to dispose yet, so this mark lets drain dispose it right
            // after subscribing.
            if (running == null && active == request) {
                cancelledActive = request;
            }
        }
        if (running != null) {
            running.dispose();
        }
    }

    private void finished(QueuedRequest request) {
        synchronized (lock) {
            if (active == request) {
                active = null;
            }
        }
        drain();
    }
}
