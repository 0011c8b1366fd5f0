// Stand-in for transport-runtime's EventInternal.Builder of the release the copied store code comes from (datatransport; the served 3.1.9 lacks product and experiment ids).
package app.events;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

import app.transport.EventRecord;

public final class EventBuilder {
    public final int kind;
    public String transportName;
    public Integer code;
    public EncodedPayload payload;
    public long eventMillis;
    public long uptimeMillis;
    public Map metadata;
    public Integer productId;
    public String pseudonymousId;
    public byte[] experimentIdsClear;
    public byte[] experimentIdsEncrypted;

    public EventBuilder(int kind) {
        this.kind = kind;
    }

    /** Fails like the library's builder when a required property is missing. */
    public EventRecord build() {
        String missing = "";
        if (transportName == null) missing += " transportName";
        if (payload == null) missing += " encodedPayload";
        if (metadata == null) missing += " autoMetadata";
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new EventRecord(transportName, code, payload, eventMillis, uptimeMillis, metadata, productId,
                pseudonymousId, experimentIdsClear, experimentIdsEncrypted);
    }
}
