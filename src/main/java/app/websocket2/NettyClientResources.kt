package app.websocket2

import io.netty.channel.EventLoopGroup
import io.netty.channel.nio.NioEventLoopGroup

/**
 * The netty resources that the client's channels share: one event loop group, whose threads start
 * when the first channel uses them.
 */
class NettyClientResources {
    @JvmField
    val eventLoopGroup: EventLoopGroup = NioEventLoopGroup()
}
