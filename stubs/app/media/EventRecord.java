// Stand-in for play-services-measurement's event record (measurement internals, not served): one event as the store writes it.
package app.media;

import android.os.Bundle;

public final class EventRecord {
    public final AppComponent component;
    public final String origin;
    public final String appId;
    public final String name;
    public final long timestamp;
    public final long previousTimestamp;
    public final Bundle params;

    public EventRecord(AppComponent component, String origin, String appId, String name, long timestamp, long previousTimestamp, Bundle params) {
        this.component = component;
        this.origin = origin;
        this.appId = appId;
        this.name = name;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        this.params = params == null ? new Bundle() : new Bundle(params);
    }
}
