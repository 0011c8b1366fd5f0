// Stand-in for transport-runtime's Uploader (datatransport internals, not public in the served 3.1.9): its clock and event store, used to schedule the next upload.
package app.scheduling;

import app.eventstore.EventStoreHelper;

public final class RetryContext {
    public final Clock clock;
    public final EventStoreHelper helper;

    public RetryContext(Clock clock, EventStoreHelper helper) {
        this.clock = clock;
        this.helper = helper;
    }

    /** The uploader's time source, in milliseconds. */
    public interface Clock {
        long now();
    }
}
