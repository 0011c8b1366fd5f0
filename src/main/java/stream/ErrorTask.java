package stream;

import app.ui4.EventBuilder;

/**
 * Hands a deframing failure to the stored listener, on the transport's thread (kind 1).
 */
public final class ErrorTask implements Runnable {
    public final int kind;
    public final EventBuilder owner;
    public final Throwable error;

    public ErrorTask(int kind, EventBuilder owner, Throwable error) {
        this.kind = kind;
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        ((StreamListener) this.owner.secondary).postError(this.error);
    }
}
