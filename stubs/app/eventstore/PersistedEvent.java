// Stand-in for transport-runtime's PersistedEvent of the release the copied store code comes from (datatransport; the served 3.1.9's event lacks product and experiment ids): a stored event with its row id.
package app.eventstore;

import com.google.android.datatransport.runtime.TransportContext;

import app.transport.EventRecord;

public final class PersistedEvent {
    public final long id;
    public final TransportContext context;
    public final EventRecord event;

    public PersistedEvent(long id, TransportContext context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
