package app.websocket2

import app.filter.PredicateFactory
import app.util.ConnectionInfo
import app.websocket.SocketStateHandler
import app.websocket.WebSocketFrameHandler
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInitializer
import io.netty.channel.socket.SocketChannel
import io.netty.handler.codec.http.DefaultHttpHeaders
import io.netty.handler.codec.http.FullHttpResponse
import io.netty.handler.codec.http.HttpClientCodec
import io.netty.handler.codec.http.HttpObjectAggregator
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory
import io.netty.handler.codec.http.websocketx.WebSocketVersion
import io.netty.handler.ssl.SslContextBuilder
import java.net.URI
import javax.net.ssl.SSLContext

/**
 * The pipeline of one client websocket channel: TLS when [secure] (protocols named in
 * [DEPRECATED_PROTOCOLS] are not offered, PredicateFactory kind 1), the HTTP codec for the
 * handshake, the frame handler (binary frames both ways) and the connection's SocketStateHandler,
 * which sees the channel active once the handshake has finished.
 */
class SecureWebSocketInitializer(
    @JvmField val connection: ConnectionInfo,
    @JvmField val uri: URI,
    @JvmField val secure: Boolean
) : ChannelInitializer<SocketChannel>() {

    override fun initChannel(channel: SocketChannel) {
        val pipeline = channel.pipeline()
        if (secure) {
            val protocols = SSLContext.getDefault().supportedSSLParameters.protocols.filter { PredicateFactory(1).test(it) }
            val context = SslContextBuilder.forClient().protocols(protocols).build()
            pipeline.addLast(context.newHandler(channel.alloc(), uri.host, uri.port))
        }
        pipeline.addLast(HttpClientCodec(), HttpObjectAggregator(MAX_MESSAGE_BYTES), ClientFrameHandler(uri), SocketStateHandler(connection))
    }

    /** Sends the handshake as the channel opens and passes the channel on as active once the server accepted it. */
    class ClientFrameHandler(uri: URI) : WebSocketFrameHandler() {
        @JvmField
        val handshaker = WebSocketClientHandshakerFactory.newHandshaker(uri, WebSocketVersion.V13, null, false, DefaultHttpHeaders(), MAX_MESSAGE_BYTES)

        override fun channelActive(ctx: ChannelHandlerContext) {
            handshaker.handshake(ctx.channel())
        }

        override fun handleHttpResponse(ctx: ChannelHandlerContext, msg: FullHttpResponse) {
            handshaker.finishHandshake(ctx.channel(), msg)
            active = true
            ctx.fireChannelActive()
        }
    }

    companion object {
        @JvmField
        val DEPRECATED_PROTOCOLS: Set<String> = setOf("SSLv2Hello", "SSLv3", "TLSv1", "TLSv1.1")

        const val MAX_MESSAGE_BYTES = 1 shl 20
    }
}
