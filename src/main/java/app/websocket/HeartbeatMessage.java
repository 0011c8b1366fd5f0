package app.websocket;

/**
 * Marker message passed to the next handlers when a WebSocket ping frame is received.
 */
public final class HeartbeatMessage {
    /**
     * A single shared instance with no state; handlers match it by type, not by content.
     */
    public static final HeartbeatMessage INSTANCE = new HeartbeatMessage();
}
