package results

import callbacks.PendingCallback
import callbacks.ResultValue
import java.util.LinkedList

/** A result still to come: the callbacks waiting for it and the request that will bring it. */
class PendingResultHolder {
    @JvmField
    var result: ResultValue? = null

    @JvmField
    val pendingCallbacks = LinkedList<PendingCallback>()

    @JvmField
    var pendingRequest: Any? = null
}
