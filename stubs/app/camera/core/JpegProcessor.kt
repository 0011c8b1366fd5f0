// Stand-in for CameraX's YuvToJpegProcessor (camera-core internals, not served): the capture processor whose close waits on its close completer.
package app.camera.core

import androidx.concurrent.futures.CallbackToFutureAdapter

class JpegProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    var closed = false

    /** Set when a close is requested; completed once processing has stopped. */
    @JvmField
    var closeCompleter: CallbackToFutureAdapter.Completer<Any?>? = null

    fun close() {
        synchronized(lock) {
            closed = true
            closeCompleter?.set(null)
            closeCompleter = null
        }
    }
}
