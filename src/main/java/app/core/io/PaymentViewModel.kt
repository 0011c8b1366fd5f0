package app.core.io

import app.rpc.CallListener
import app.rpc.CallMethod
import app.rpc.CallOptions
import app.rpc.stream.ClientStream
import java.util.concurrent.Executor

/**
 * One client call: the method it invokes, its options, the executor its listener's callbacks
 * run on, the listener itself, and the stream that carries it once started.
 */
class PaymentViewModel(
    @JvmField val method: CallMethod,
    @JvmField val options: CallOptions,
    @JvmField val executor: Executor,
    @JvmField val listener: CallListener,
) {
    lateinit var stream: ClientStream
}
