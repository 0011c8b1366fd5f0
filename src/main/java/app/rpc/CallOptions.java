package app.rpc;

/**
 * Options of one call: its deadline in epoch millis, or 0 for none.
 */
public final class CallOptions {
    public final long deadlineMillis;

    public CallOptions(long deadlineMillis) {
        this.deadlineMillis = deadlineMillis;
    }
}
