// Stand-in for play-services-measurement's event parcel builder (measurement internals, not served): an event's name, origin, parameters and time.
package payloads;

import android.os.Bundle;

public final class EventPayload {
    public final long timestamp;
    public final Bundle params;
    public final String name;
    public final String origin;

    public EventPayload(long timestamp, Bundle params, String name, String origin) {
        this.timestamp = timestamp;
        this.params = params;
        this.name = name;
        this.origin = origin;
    }
}
