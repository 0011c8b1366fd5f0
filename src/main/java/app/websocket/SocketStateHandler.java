/*
 * Moves a ConnectionInfo through numeric states as Netty reports channel events. Registration
 * moves state 3 to 1 and makes this handler the current socket. Activation moves 1 to 2 and
 * attaches the connection handler, and deactivation moves 2 to 3 and detaches it. Unregistration
 * turns 1 or 3 into 3 and clears the current socket. Any event that arrives out of this order, or
 * from a handler that is not the current socket, is logged and thrown as IllegalStateException.
 * Incoming binary, text and heartbeat messages are passed to the socket, and the stored context is
 * what ChannelOutputStream writes through.
 */
package app.websocket;


import app.text.TextFormatter;

import app.session2.ConnectionHandler;

import app.logging.Logger;

import app.util.ConnectionInfo;
import app.util.ConnectionListener;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.message.MessageBuilder;

import app.payment3.Ping;

import version.LogLevel;

import exceptions.WrapperException;

/**
 * Netty pipeline handler which forwards channel events and messages to its socket
 * and checks them against the socket state machine.
 */
public final class SocketStateHandler extends ChannelInboundHandlerAdapter {

    public final Logger log = Logger.getLogger(SocketStateHandler.class);
    /**
     * Incremented by ChannelOutputStream once for each buffer it actually writes to the channel.
     */
    public final AtomicInteger flushCount = new AtomicInteger(0);
    public final ConnectionInfo socket;
    /**
     * Set on registration and cleared on a valid unregistration; while it is null,
     * ChannelOutputStream releases its buffer instead of writing it.
     */
    public ChannelHandlerContext context;

    /**
     * Constructor.
     *
     * @param socket Socket.
     */
    public SocketStateHandler(final ConnectionInfo socket) {
        this.socket = socket;
    }

    /**
     * Invoked when a Channel is active.
     * The Channel is active when it is connected and ready for use, so state is changed from connecting to connected.
     */
    @Override
    public final void channelActive(final ChannelHandlerContext ctx) throws Exception {
        // The event is passed down the pipeline before the state check, so later handlers see it
        // even when this call is then rejected.
        super.channelActive(ctx);
        ConnectionInfo socket = this.socket;
        // Updated before the check, so a rejected call still counts as an event.
        socket.lastEventTime = System.currentTimeMillis();
        SocketStateHandler current = socket.currentSocket;
        // Only the current handler in state 1 may connect. For example, a second handler
        // registered on the same socket fails here, because currentSocket still points at the
        // first one.
        if (current != null && current == this && socket.state == 1) {
            // The state change and the attach happen together under the socket's lock; listener
            // callbacks run after the lock is released.
            synchronized (socket) {
                socket.state = 2;
                ConnectionHandler handler = socket.handler;
                if (handler != null) {
                    handler.attach(socket);
                }
            }
            ConnectionListener listener = socket.listener;
            // A Ping stamped with the current time is sent only when a listener exists and its
            // onEvent returns true.
            if (listener != null && listener.onEvent(socket, "onConnected")) {
                socket.send(new Ping(Long.valueOf(System.currentTimeMillis())));
            }
            return;
        }
        String self = String.valueOf(this);
        String currentName = String.valueOf(socket.currentSocket);
        String state = TextFormatter.stateName(socket.state);
        String message = MessageBuilder.start("Wrong socket call onConnected(", self, "), currentSocket=", currentName,
                " currentState=").append(state).toString();
        socket.log.warn(message);
        throw new IllegalStateException(message);
    }

    /**
     * Invoked when a Channel is not active any more.
     * The Channel is active when it is connected and ready for use, and is inactive when state switches to disconnected.
     */
    @Override
    public final void channelInactive(final ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        ConnectionInfo socket = this.socket;
        SocketStateHandler current = socket.currentSocket;
        // Only the current handler in the connected state 2 may disconnect. currentSocket is kept,
        // and channelUnregistered clears it later.
        if (current != null && current == this && socket.state == 2) {
            synchronized (socket) {
                socket.state = 3;
                ConnectionHandler handler = socket.handler;
                if (handler != null) {
                    handler.detach(socket);
                }
            }
            // onStateChanged is called only when the listener's onEvent returns true for the
            // disconnect.
            ConnectionListener listener = socket.listener;
            if (listener != null && listener.onEvent(socket, "onDisconnected")) {
                listener.onStateChanged();
            }
            return;
        }
        String self = String.valueOf(this);
        String currentName = String.valueOf(socket.currentSocket);
        String state = TextFormatter.stateName(socket.state);
        String message = MessageBuilder.start("Wrong socket call onDisconnected(", self, "), currentSocket=", currentName,
                " currentState=").append(state).toString();
        socket.log.warn(message);
        throw new IllegalStateException(message);
    }

    /**
     * Invoked when a message read from current Channel.
     *
     * @param ctx Channel handler context.
     * @param msg Message read from current Channel.
     */
    @Override
    public final void channelRead(final ChannelHandlerContext ctx, final Object msg) throws Exception {
        ConnectionInfo socket = this.socket;
        // Binary content arrives from WebSocketFrameHandler without being released there, so this
        // handler owns it and releases it in the finally block, even when onBinaryMessage throws.
        if (msg instanceof ByteBuf) {
            ByteBuf buf = (ByteBuf) msg;
            try {
                socket.onBinaryMessage(this, new ByteBufInputStream(buf));
            } finally {
                buf.release();
            }

        } else {
            if (msg instanceof String) {
                String text = (String) msg;
                ConnectionListener listener = socket.listener;
                if (listener != null) {
                    // The listener hears about the data before the state check, so even a message
                    // that is then rejected counts as received.
                    listener.onDataReceived(socket);
                }
                SocketStateHandler current = socket.currentSocket;
                // Text is handled only by the current handler in state 2; otherwise the message is
                // logged with its text and thrown.
                if (current == null || current != this || socket.state != 2) {
                    String self = String.valueOf(this);
                    String currentName = String.valueOf(socket.currentSocket);
                    String state = TextFormatter.stateName(socket.state);
                    String message = TextFormatter.buildString(MessageBuilder.start(
                            "Skipped text message cause socket is not connected, onDataReceived(", self,
                            "), currentSocket=", currentName, ", currentState="), state, ", text=", text);
                    socket.log.warn(message);
                    throw new IllegalStateException(message);
                }
                // handlingMessage is set for the call, and finishHandling always runs afterwards.
                // A failure inside onText is logged and reported through onHandlingError instead
                // of reaching Netty.
                try {
                    socket.handlingMessage = true;
                    socket.onText(text);
                } catch (final Throwable ex) {
                    socket.log.error("Error while handling text message: " + text + ".", ex);
                    socket.onHandlingError();
                } finally {
                    socket.finishHandling();
                }

            } else {
                if (msg instanceof HeartbeatMessage) {
                    ConnectionListener listener = socket.listener;
                    if (listener != null) {
                        listener.onDataReceived(socket);
                    }
                    SocketStateHandler current = socket.currentSocket;
                    // Heartbeats follow the same rule as text: the listener is notified first,
                    // then the handler must be current and in state 2.
                    if (current == null || current != this || socket.state != 2) {
                        String self = String.valueOf(this);
                        String currentName = String.valueOf(socket.currentSocket);
                        String state = TextFormatter.stateName(socket.state);
                        String message = MessageBuilder.start(
                                "Skipped heartbeat message cause socket is not connected, onDataReceived(", self,
                                "), currentSocket=", currentName, ", currentState=").append(state).toString();
                        socket.log.warn(message);
                        throw new IllegalStateException(message);
                    }
                    try {
                        socket.handlingMessage = true;
                        socket.onHeartbeat();
                    } catch (final Throwable ex) {
                        socket.log.error("Error while handling heartbeat message.", ex);
                        socket.onHandlingError();
                    } finally {
                        socket.finishHandling();
                    }

                } else {
                    // Any other type is logged with its class and value, or as null, and then
                    // passed to the next handler unchanged.
                    Object[] args = {msg == null ? null
                            : TextFormatter.concat(String.valueOf(msg.getClass()), ": ", String.valueOf(msg))};
                    this.log.log(LogLevel.ERROR, null, "Invalid message received: {}", args);
                    super.channelRead(ctx, msg);
                }
            }
        }
    }

    /**
     * Invoked when the Channel is registered.
     * This handler becomes the current socket, so state is changed from disconnected to connecting.
     *
     * @param ctx Channel handler context.
     */
    @Override
    public final void channelRegistered(final ChannelHandlerContext ctx) throws Exception {
        // The context is stored before the state check.
        this.context = ctx;
        ConnectionInfo socket = this.socket;
        socket.lastEventTime = System.currentTimeMillis();
        // Registration is accepted only when no handler is current and the socket is in state 3;
        // this handler then becomes current in state 1.
        if (socket.currentSocket == null && socket.state == 3) {
            socket.state = 1;
            socket.currentSocket = this;
            ConnectionListener listener = socket.listener;
            if (listener != null) {
                listener.onEvent(socket, "onOpen");
            }
            // The event is passed on only after a successful registration; a rejected one throws
            // instead.
            super.channelRegistered(ctx);
            return;
        }
        String self = String.valueOf(this);
        String currentName = String.valueOf(socket.currentSocket);
        String state = TextFormatter.stateName(socket.state);
        String message = MessageBuilder.start("Wrong socket call onOpen(", self, "), currentSocket=", currentName,
                " currentState=").append(state).toString();
        socket.log.warn(message);
        throw new IllegalStateException(message);
    }

    /**
     * Invoked when we should release all the resources allocated for current channel.
     *
     * @param ctx Channel handler context.
     */
    @Override
    public final void channelUnregistered(final ChannelHandlerContext ctx) throws Exception {
        ConnectionInfo socket = this.socket;
        SocketStateHandler current = socket.currentSocket;
        if (current != null && current == this) {
            int state = socket.state;
            // State 3 follows a normal disconnect, and state 1 means registered but never
            // activated. Both end in state 3 with no current handler, so a new handler can
            // register.
            if (state == 3 || state == 1) {
                socket.state = 3;
                socket.currentSocket = null;
                ConnectionListener listener = socket.listener;
                if (listener != null && listener.onEvent(socket, "onClosed")) {
                    listener.onStateChanged();
                }
                // Clearing the context makes later ChannelOutputStream flushes release their
                // buffers instead of writing them.
                this.context = null;
                super.channelUnregistered(ctx);
                return;
            }
        }
        String self = String.valueOf(this);
        String currentName = String.valueOf(socket.currentSocket);
        String state = TextFormatter.stateName(socket.state);
        String message = MessageBuilder.start("Wrong call onClosed(", self, "), currentSocket=", currentName,
                " currentState=").append(state).toString();
        socket.log.warn(message);
        throw new IllegalStateException(message);
    }

    /**
     * Method fired when an error occurs on current channel; only wrapped errors are passed to the connection handler.
     *
     * @param ctx   Channel handler context.
     * @param cause Causing exception.
     */
    @Override
    public final void exceptionCaught(final ChannelHandlerContext ctx, final Throwable cause) {
        final ConnectionInfo socket = this.socket;
        ConnectionHandler handler = socket.handler;
        // Only WrapperException causes, such as corrupted frames wrapped by WebSocketFrameHandler,
        // reach the connection handler. Other causes are dropped here without being passed on.
        if (handler != null && cause instanceof WrapperException) {
            AtomicReference<?> connection = handler.currentConnection;
            // The handler must be attached to this very socket; an error from any other connection
            // is logged and thrown instead of being handled.
            if (connection.get() != socket) {
                String message = Logger.format(
                        "Handler {} is attached to a connection {}, but received error event from another connection {}.",
                        handler, connection, socket);
                handler.logger.warn(message);
                throw new RuntimeException(message);
            }
            handler.handleError(cause.getMessage(), (WrapperException) cause);
        }
    }
}
