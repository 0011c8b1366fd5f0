// Stand-in for gRPC's Deadline (io.grpc, its constructor is private in the served grpc-api): a point in time, in System.nanoTime terms.
package He;

public final class r_2 {
    public final long deadlineNanos;

    /** The deadline the given nanoseconds from now. */
    public r_2(long nanosFromNow) {
        this.deadlineNanos = System.nanoTime() + nanosFromNow;
    }

    public boolean isExpired() {
        return System.nanoTime() - deadlineNanos >= 0;
    }
}
