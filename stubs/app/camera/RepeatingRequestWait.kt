// Stand-in for CameraX's WaitForRepeatingRequestStart (camera-camera2 internals, not served): waits for the repeating request to start streaming.
package app.camera

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Completed by the capture callback once the repeating request starts streaming. */
class RepeatingRequestWait {
    @JvmField
    var startStreamingCompleter: CallbackToFutureAdapter.Completer<Any?>? = null

    /** Completes the wait; later calls do nothing. */
    fun onStarted() {
        startStreamingCompleter?.set(null)
        startStreamingCompleter = null
    }
}
