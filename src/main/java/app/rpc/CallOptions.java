package app.rpc;

/**
 * Options of one call: its deadline in epoch millis, or 0 for none.
 */
public final class CallOptions {
    public final long deadlineMillis;

    public CallOptions(long deadlineMillis) {
        this.deadlineMillis = deadlineMillis;
    }

    /** The deadline, or null when the call has none. */
    public DestinationAddressMode getDeadline() {
        return deadlineMillis == 0 ? null : new DestinationAddressMode(deadlineMillis);
    }
}
