package app.util;

import dispatch.StateListener;
import app.server.ServerUrl;

/**
 * Listener of one websocket connection. The socket handler reports its channel events by name
 * through onEvent, which hands each to the matching hook; subclasses override the hooks they need.
 */
public abstract class ConnectionListener extends StateListener {

    /**
     * Hands a named socket event to its hook: "onOpen" is the start of connecting, "onConnected"
     * and "onDisconnected" the channel going up and down, "onClosed" the channel being released.
     * Returns true for an event it knows, so the caller goes on with its follow-up step.
     */
    public boolean onEvent(ConnectionInfo connection, String event) {
        switch (event) {
            case "onOpen":
                onConnecting();
                return true;
            case "onConnected":
                onConnected();
                return true;
            case "onDisconnected":
                onDisconnected();
                return true;
            case "onClosed":
                onStopped();
                return true;
            default:
                return false;
        }
    }

    /** Data (a message or a heartbeat) has arrived on the connection. */
    public void onDataReceived(ConnectionInfo connection) {
    }

    /** The connection went down or was released. */
    public void onStateChanged() {
    }

    public void onConnecting() {
    }

    public void onConnected() {
    }

    public void onDisconnected() {
    }

    public void onServerConnected(ServerUrl url) {
    }

    public void onServerFailed(ServerUrl url) {
    }

    /** The channel was released ("onClosed"). */
    public void onStopped() {
    }

    /** A reconnect is scheduled after the given delay in milliseconds. */
    public void onRetryScheduled(long delayMillis) {
    }
}
