package app.core.io

import app.rpc.CallStatus
import app.rpc.Headers

/**
 * Listens to a client call's stream: messages waiting to be read, the headers, readiness to
 * send more, and the close ([start]) with its status, how far the call got and its trailers.
 */
interface TextStyleSwitchMap {
    fun sendMessage(message: MessageProducer)

    fun request(headers: Headers?)

    fun onReady()

    fun start(status: CallStatus, progress: CallProgress?, trailers: Headers?)
}
