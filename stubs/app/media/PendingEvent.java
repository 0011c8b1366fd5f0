// Stand-in for play-services-measurement's stored raw-event row (measurement internals, not served): a row read for rewriting, with its rebuilt event.
package app.media;

import payloads.EventPayload;

public final class PendingEvent {
    public final long rowId;
    public final long fingerprint;
    public final boolean realtime;
    public final long previousTimestamp;
    public final EventPayload payload;

    public PendingEvent(long rowId, long fingerprint, boolean realtime, long previousTimestamp, EventPayload payload) {
        this.rowId = rowId;
        this.fingerprint = fingerprint;
        this.realtime = realtime;
        this.previousTimestamp = previousTimestamp;
        this.payload = payload;
    }
}
