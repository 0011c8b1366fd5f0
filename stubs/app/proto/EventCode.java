// Stand-in for an SDK's telemetry event codes as sent in its envelope (library internals, not served).
package app.proto;

public final class EventCode {
    public final int number;

    public EventCode(int number) {
        this.number = number;
    }
}
