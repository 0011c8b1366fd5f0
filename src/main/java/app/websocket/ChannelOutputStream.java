/*
 * Collects bytes in a Netty buffer and, on the first flush, hands it to the handler's channel
 * context with writeAndFlush, or releases it if the handler has no context. Close releases the
 * buffer only when no flush came first.
 */
package app.websocket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.channel.ChannelOutboundInvoker;

import java.io.IOException;

/**
 * Output stream which writes its buffer into the WebSocket channel on flush.
 */
public final class ChannelOutputStream extends ByteBufOutputStream {
    public final SocketStateHandler handler;
    /**
     * Set by the first flush or close, so the buffer is written or released only once; any later
     * flush throws.
     */
    public boolean flushed = false;

    public ChannelOutputStream(final SocketStateHandler handler, final ByteBuf buffer) {
        super(buffer);
        this.handler = handler;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        if (this.flushed) {
            return;
        }
        this.flushed = true;
        buffer().release();
    }

    @Override
    public final void flush() throws IOException {
        if (this.flushed) {
            throw new RuntimeException("Output stream has been already flushed.");
        }
        this.flushed = true;
        SocketStateHandler h = this.handler;
        ChannelOutboundInvoker ctx = h.context;
        ByteBuf buf = buffer();
        if (ctx == null) {
            buf.release();
        } else {
            h.flushCount.incrementAndGet();
            buf.readableBytes();
            // writeAndFlush takes over the buffer, which is why close skips the release after a
            // flush.
            ctx.writeAndFlush(buf);
            super.flush();
        }
    }
}
