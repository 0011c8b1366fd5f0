package app.websocket2

import app.util.Labeled
import io.netty.channel.EventLoopGroup
import io.netty.channel.nio.NioEventLoopGroup

/**
 * The netty resources that the client's channels share: one event loop group (one thread: the
 * client keeps one connection), whose thread starts when the first channel uses it. The processor's
 * connection dispatcher is built with it (its Labeled).
 */
class NettyClientResources : Labeled {
    @JvmField
    val eventLoopGroup: EventLoopGroup = NioEventLoopGroup(1)
}
