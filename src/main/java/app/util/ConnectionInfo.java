package app.util;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageReader;
import app.request.ExpandablePanel;
import app.reset.LogForwarder;
import app.session2.ConnectionHandler;
import app.websocket.ChannelOutputStream;
import app.websocket.SocketStateHandler;

import io.netty.buffer.ByteBufInputStream;
import io.netty.channel.ChannelHandlerContext;

import java.util.concurrent.atomic.AtomicInteger;

import version.LogLevel;

/**
 * One websocket client connection on a netty channel. Its SocketStateHandler moves it through the
 * states 3 disconnected, 1 connecting and 2 connected; messages are written to the channel as
 * binary frames and the ones read from it are handed to the attached ConnectionHandler.
 */
public final class ConnectionInfo {
    public static final AtomicInteger SEQUENCE = new AtomicInteger(0);

    public final Logger log = Logger.getLogger(ConnectionInfo.class);
    public final int number = SEQUENCE.incrementAndGet();

    public volatile int state = 3;
    public volatile SocketStateHandler currentSocket;
    public volatile ConnectionHandler handler;
    public volatile ConnectionListener listener;
    /** What the attached handler keeps on the connection (AttachmentFactory). */
    public volatile ExpandablePanel attachment;
    /** The message registry that incoming binary messages are read with (the session's WidgetRegistry). */
    public final ExpandablePanel registry;
    public volatile long lastEventTime;
    public volatile boolean handlingMessage;
    /** When set, the connection is kept open while idle. */
    public volatile boolean keepIdleConnection;

    public ConnectionInfo(ExpandablePanel registry) {
        this.registry = registry;
    }

    public final void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the connection to another handler. The old handler is detached; the new one is
     * attached at once when the connection is already up, otherwise when it comes up.
     */
    public final synchronized void attach(ConnectionHandler newHandler) {
        ConnectionHandler old = this.handler;
        if (old == newHandler) {
            return;
        }
        if (old != null && state == 2) {
            old.detach(this);
        }
        this.handler = newHandler;
        if (newHandler != null && state == 2) {
            newHandler.attach(this);
        }
    }

    /** Writes the message to the channel; false when not connected or the write failed. */
    public final boolean send(Message2 message) {
        SocketStateHandler socket = this.currentSocket;
        if (socket == null || state != 2) {
            return false;
        }
        ChannelHandlerContext ctx = socket.context;
        if (ctx == null) {
            return false;
        }
        ChannelOutputStream out = new ChannelOutputStream(socket, ctx.alloc().buffer());
        try {
            message.writeTo(new MessageWriter(out), false, null);
            out.flush();
            log.log(LogLevel.TRACE, null, "--> {} -->: {}", describe(), message);
            return true;
        } catch (Throwable ex) {
            log.error("Unable to send message " + message + " on " + describe() + ".", ex);
            return false;
        } finally {
            try {
                out.close();
            } catch (java.io.IOException ignored) {
                // the buffer is released by close; nothing else to free
            }
        }
    }

    /** Closes the channel; its handler then reports the disconnect. */
    public final void close() {
        SocketStateHandler socket = this.currentSocket;
        ChannelHandlerContext ctx = socket != null ? socket.context : null;
        if (ctx != null) {
            ctx.close();
        }
    }

    /** Reads one message from a binary frame and hands it to the handler. */
    public final void onBinaryMessage(SocketStateHandler source, ByteBufInputStream input) {
        ConnectionListener listener = this.listener;
        if (listener != null) {
            listener.onDataReceived(this);
        }
        if (currentSocket != source || state != 2) {
            String message = "Skipped binary message cause socket is not connected, onDataReceived(" + source
                    + "), currentSocket=" + currentSocket + ", currentState=" + state;
            log.warn(message);
            throw new IllegalStateException(message);
        }
        try {
            handlingMessage = true;
            Message2 message = new MessageReader(input).readMessage(registry);
            log.log(LogLevel.TRACE, null, "<-- {} <--: {}", describe(), message);
            ConnectionHandler handler = this.handler;
            if (message != null && handler != null) {
                handler.dispatchMessage(this, message);
            }
        } catch (Throwable ex) {
            log.error("Error while handling binary message.", ex);
            onHandlingError();
        } finally {
            finishHandling();
        }
    }

    public final void onText(String text) {
        ConnectionHandler handler = this.handler;
        if (handler != null) {
            handler.dispatchText(this, text);
        }
    }

    public final void onHeartbeat() {
        log.log(LogLevel.TRACE, null, new LogForwarder(this, 1));
    }

    /** A message that fails to be handled leaves the stream in doubt, so the channel is closed. */
    public final void onHandlingError() {
        close();
    }

    public final void finishHandling() {
        handlingMessage = false;
        lastEventTime = System.currentTimeMillis();
    }

    public final String describe() {
        SocketStateHandler socket = this.currentSocket;
        ChannelHandlerContext ctx = socket != null ? socket.context : null;
        return "connection#" + number + (ctx != null ? " " + ctx.channel().remoteAddress() : "");
    }

    @Override
    public final String toString() {
        return describe();
    }
}
