package app.rpc;

/**
 * Whether each side of a call sends one message or a stream of them.
 */
public enum CallType {
    UNARY,
    CLIENT_STREAMING,
    SERVER_STREAMING,
    BIDI_STREAMING
}
