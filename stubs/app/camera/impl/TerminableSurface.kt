// Stand-in for CameraX's DeferrableSurface (camera-core internals, not served): a surface whose termination future completes once it is closed and no longer used.
package app.camera.impl

import androidx.concurrent.futures.CallbackToFutureAdapter

class TerminableSurface {
    @JvmField
    val lock = Any()

    @JvmField
    var useCount = 0

    @JvmField
    var closed = false

    @JvmField
    var terminationCompleter: CallbackToFutureAdapter.Completer<Any?>? = null

    /** Closes the surface; it terminates at once when nothing uses it. */
    fun close() {
        synchronized(lock) {
            closed = true
            if (useCount == 0) {
                terminationCompleter?.set(null)
                terminationCompleter = null
            }
        }
    }
}
