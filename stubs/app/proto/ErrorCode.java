// Stand-in for an SDK's telemetry error codes as sent in its envelope (library internals, not served).
package app.proto;

public final class ErrorCode {
    public final int number;

    public ErrorCode(int number) {
        this.number = number;
    }
}
