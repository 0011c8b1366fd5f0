// Stand-in for transport-runtime's next-call-time record (datatransport internals): when a transport context may next be called.
package settings;

import com.google.android.datatransport.runtime.TransportContext;

public final class EventPayload {
    public final long nextCallTime;
    public final TransportContext transportContext;

    public EventPayload(long nextCallTime, TransportContext transportContext) {
        this.nextCallTime = nextCallTime;
        this.transportContext = transportContext;
    }
}
