package app.authentication;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the session's requests that were sent and have not yet finished (ConnectionSession
 * sessionCounter); the sign-in step waits while any is out.
 */
public final class RequestCounter {
    private final AtomicInteger count = new AtomicInteger();

    public final void increment() {
        this.count.incrementAndGet();
    }

    public final void decrement() {
        this.count.decrementAndGet();
    }

    public final int value() {
        return this.count.get();
    }
}
