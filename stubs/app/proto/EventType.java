// Stand-in for an SDK's telemetry event types (library internals, not served).
package app.proto;

public final class EventType {
    public final String name;

    public EventType(String name) {
        this.name = name;
    }
}
