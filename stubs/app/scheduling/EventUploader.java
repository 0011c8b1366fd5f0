// Stand-in for transport-runtime's Uploader (datatransport internals; its fields are private in the served 3.1.9): the event store it uploads from and the store that counts dropped events.
package app.scheduling;

import app.eventstore.EventStore;

public final class EventUploader {
    public final EventStore eventStore;
    public final EventStore clientHealthMetricsStore;

    public EventUploader(EventStore eventStore, EventStore clientHealthMetricsStore) {
        this.eventStore = eventStore;
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }
}
