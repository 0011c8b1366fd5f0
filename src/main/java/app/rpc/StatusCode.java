package app.rpc;

/**
 * The code a call closes with.
 */
public enum StatusCode {
    OK,
    CANCELLED,
    DEADLINE_EXCEEDED
}
