// Stand-in for transport-runtime's LogEventDropped.Reason (datatransport internals; its protobuf enum base isn't on the classpath): why events were dropped, by its wire number.
package app.logdrop;

public final class DroppedEvents {
    public final int reason;

    public DroppedEvents(int reason) {
        this.reason = reason;
    }
}
