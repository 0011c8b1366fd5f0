// Stand-in for CameraX's single-slot capture request queue (androidx.camera camera2 internals, not
// served): one request runs at a time and one more may wait; TaskDispatcher kind 4 clears the
// finished request and submits the waiting one.
package camera

import java.util.concurrent.Executor

class RequestQueue(private val executor: Executor) {
    @JvmField
    val lock = Any()

    @JvmField
    var activeRequest: Runnable? = null

    @JvmField
    var pendingRequest: Runnable? = null

    /** Runs [request] now if no request is active; otherwise it waits as the pending one. */
    fun submit(request: Runnable) {
        synchronized(lock) {
            if (activeRequest != null) {
                pendingRequest = request
                return
            }
            activeRequest = request
        }
        executor.execute(request)
    }
}
