// Stand-in for an SDK's telemetry error types (library internals, not served).
package app.proto;

public final class ErrorType {
    public final String name;

    public ErrorType(String name) {
        this.name = name;
    }
}
