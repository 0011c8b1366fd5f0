// Stand-in for grpc-okhttp's io.grpc.okhttp.OkHttpChannelBuilder (not served): the channel's negotiation type (scheme) read for its default port.
package app.connection

/** Connection options; scheme is the negotiation type's index (see app.support.MessageBuilder). */
class Options(@JvmField val scheme: Int)
