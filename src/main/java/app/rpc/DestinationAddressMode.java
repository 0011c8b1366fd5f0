package app.rpc;

/**
 * A call's deadline, as an epoch time in millis.
 */
public final class DestinationAddressMode {
    public final long deadlineMillis;

    public DestinationAddressMode(long deadlineMillis) {
        this.deadlineMillis = deadlineMillis;
    }

    /** True once the deadline has been reached. */
    public boolean isExpired() {
        return System.currentTimeMillis() >= deadlineMillis;
    }
}
