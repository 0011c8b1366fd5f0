/*
 * Pairs a received message with its connection and stamps the creation time in milliseconds. That
 * time becomes MessageHandler's arrival time for pong replies and clock-delta calculations.
 */
package app.session2;

import app.proto3.Message2;
import app.util.ConnectionInfo;

public final class TimedMessage {
    public final long createdAt;
    public final Message2 message;
    public final ConnectionInfo connection;

    public TimedMessage(ConnectionInfo connection, Message2 message) {
        this.createdAt = System.currentTimeMillis();
        this.message = message;
        this.connection = connection;
    }
}
