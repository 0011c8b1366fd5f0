/*
 * Translates between WebSocket frames and the plain messages SocketStateHandler consumes. Inbound
 * binary frames become their ByteBuf content and text frames become Strings. Pings are answered
 * with a pong and signalled as HeartbeatMessage, close frames close the channel, and HTTP
 * responses go to the subclass's handleHttpResponse. Outbound ByteBufs and Strings are wrapped
 * into binary and text frames. Errors are logged by type, corrupted frames are wrapped in
 * WrapperException for the next handler, and each caught error ends with the channel closed.
 */
package app.websocket;

import app.client.ClientLog;
import app.logging.Logger;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.CorruptedFrameException;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketHandshakeException;
import io.netty.util.IllegalReferenceCountException;
import io.netty.util.ReferenceCountUtil;

import java.io.IOException;
import java.nio.channels.UnresolvedAddressException;

import javax.net.ssl.SSLException;

import exceptions.WrapperException;

import version.LogLevel;

/**
 * Abstract class represents a WebSocketFrame encoder/decoder
 */
public abstract class WebSocketFrameHandler extends ChannelDuplexHandler {

    public static final Logger log = Logger.getLogger(WebSocketFrameHandler.class);

    /**
     * channelInactive passes the event on only while this is true and resets it first, so one
     * inactive event goes downstream for each time it is set.
     */
    public boolean active;

    /**
     * Converts each incoming WS frame into a message for the next handlers.
     * Binary frame content is passed on without being released; the other handled frames are released here.
     *
     * @param ctx Netty channel handler context.
     * @param msg Incoming message.
     */
    @Override
    public final void channelRead(final ChannelHandlerContext ctx, final Object msg) throws Exception {
        // When true, the finally block releases msg; a branch sets it false when ownership of the
        // message moves to the next handler.
        boolean released = true;
        try {
            if (msg instanceof BinaryWebSocketFrame) {
                ByteBuf content = ((BinaryWebSocketFrame) msg).content();
                // The content buffer is passed on unreleased, and the next handler releases it.
                released = false;
                ctx.fireChannelRead(content);

            } else if (msg instanceof TextWebSocketFrame) {
                String content = ((TextWebSocketFrame) msg).text();
                ctx.fireChannelRead(content);

            } else if (msg instanceof PingWebSocketFrame) {
                PingWebSocketFrame ping = (PingWebSocketFrame) msg;
                log.debug("WebSocket received ping: {}", ping);
                // The pong gets a copy of the ping payload because the ping frame itself is
                // released in the finally block.
                ctx.writeAndFlush(new PongWebSocketFrame(ping.content().copy()));
                ctx.fireChannelRead(HeartbeatMessage.INSTANCE);

            } else if (msg instanceof PongWebSocketFrame) {
                log.debug("WebSocket received pong: {}", msg);

            } else if (msg instanceof FullHttpRequest) {
                ClientLog.LOGGER.warn("Client does not support HttpRequest handling.");
                // The message is released only if it is still referenced; a count of 0 means it
                // was already released, and releasing it again would throw
                // IllegalReferenceCountException.
                released = ((FullHttpRequest) msg).refCnt() > 0;

            } else if (msg instanceof FullHttpResponse) {
                FullHttpResponse response = (FullHttpResponse) msg;
                handleHttpResponse(ctx, response);
                // handleHttpResponse may release the response itself; the refCnt check keeps the
                // finally block from releasing it a second time.
                released = response.refCnt() > 0;

            } else if (msg instanceof CloseWebSocketFrame) {
                ctx.channel().close();
                released = ((CloseWebSocketFrame) msg).refCnt() > 0;

            } else {
                // Unknown messages go on unchanged, and the next handler owns their release.
                released = false;
                super.channelRead(ctx, msg);
            }

        } catch (final Throwable ex) {
            // The exception is logged and rethrown; the finally block still releases the message
            // if released is true.
            log.error("Fatal exception on handling message: " + msg, ex);
            throw ex;

        } finally {
            if (released) {
                try {
                    ReferenceCountUtil.release(msg);

                } catch (final IllegalReferenceCountException ex) {
                    WebSocketFrameHandler.log.error("Failed to dispose message of class=" + msg.getClass(), ex);
                }
            }
        }
    }

    @Override
    public final void exceptionCaught(final ChannelHandlerContext ctx, final Throwable cause) throws Exception {
        // SSL failures are recognised directly or as the cause of a DecoderException.
        boolean ssl = false;
        try {
            if (cause instanceof SSLException) {
                ssl = true;
            } else {
                if (cause instanceof DecoderException) {
                    if (cause.getCause() instanceof SSLException) {
                        ssl = true;
                    }
                }
            }

        } catch (final Throwable ex) {
            ctx.close();
            throw ex;
        }

        try {
            if (ssl) {
                // SSL, IO, address-resolution and handshake failures are only logged, at warn,
                // debug, debug and info level, and go no further down the pipeline.
                WebSocketFrameHandler.log.warn(new SSLException("Connection failed due to SSLException", cause));
            } else {
                if (cause instanceof IOException) {
                    WebSocketFrameHandler.log.log(LogLevel.DEBUG, new IOException("Connection failed due to IOException", cause), null);
                } else {
                    if (cause instanceof UnresolvedAddressException) {
                        WebSocketFrameHandler.log.log(LogLevel.DEBUG, new IllegalArgumentException("Connection failed because remote address cannot be resolved", cause), null);
                    } else {
                        if (cause instanceof WebSocketHandshakeException) {
                            WebSocketFrameHandler.log.log(LogLevel.INFO, new WebSocketHandshakeException("Connection failed due to WebSocketHandshakeException", cause), null);
                        } else {
                            if (cause instanceof CorruptedFrameException) {
                                // Wrapping lets SocketStateHandler pass corrupted-frame errors to
                                // the connection handler, since it forwards only WrapperException
                                // causes.
                                super.exceptionCaught(ctx, new WrapperException(cause));
                            } else {
                                super.exceptionCaught(ctx, cause);
                            }
                        }
                    }
                }
            }

        } catch (final Throwable ex) {
            ctx.close();
            throw ex;
        }
        // The channel is closed for every cause; both catch blocks also close it before
        // rethrowing.
        ctx.close();
    }

    @Override
    public final void channelInactive(final ChannelHandlerContext ctx) {
        if (this.active) {
            this.active = false;
            ctx.fireChannelInactive();
        }
    }

    @Override
    public final void write(final ChannelHandlerContext ctx, final Object msg, final ChannelPromise promise) throws Exception {
        WebSocketFrame frame;
        if (msg instanceof ByteBuf) {
            ByteBuf byteBuf = (ByteBuf) msg;
            // The same buffer becomes the frame's content, without a copy.
            frame = new BinaryWebSocketFrame(byteBuf);

        } else {
            if (msg instanceof String) {
                String text = (String) msg;
                frame = new TextWebSocketFrame(text);

            } else {
                // Anything other than a ByteBuf or String is written unchanged with the original
                // promise.
                super.write(ctx, msg, promise);
                return;
            }
        }
        ctx.write(frame, promise);
    }


    /**
     * Called from channelRead for each FullHttpResponse. It may release the response, because
     * channelRead checks refCnt afterwards.
     */
    public abstract void handleHttpResponse(ChannelHandlerContext ctx, FullHttpResponse msg);
}
