// Stand-in for CameraX's androidx.camera.core.ProcessingImageReader (camera-core, not served): collects the images of pending captures.
package app.camera.core

import app.camera.impl.ImageListener
import app.camera.impl.ImageSourceReader
import java.util.concurrent.Executor

/** Collects the images of the captures it waits for into the pending bundle until closed. */
class ProcessingReader(@JvmField val tagKey: String, @JvmField val captureIds: List<Int?>) : ImageSourceReader {
    @JvmField
    val lock = Any()

    @JvmField
    var closed = false

    @JvmField
    val pendingBundle = ArrayList<ImageFrame>()

    /** Set when a close is requested; completed once the pending captures are done. */
    @JvmField
    var closeCompleter: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>? = null

    /** Told (on [executor] when set) each time the input reader has images for this reader. */
    @JvmField
    var listener: ImageListener? = null

    @JvmField
    var executor: Executor? = null

    /** Drops the images collected so far, for the next set of captures. */
    fun resetPendingBundle() {
        pendingBundle.forEach { it.close() }
        pendingBundle.clear()
    }

    /** Readies the bundle for the next captures; the stand-in's bundle takes images as they come. */
    fun setupBundleCallbacks() {
        closed = false
    }

    override fun acquireLatest(): ImageFrame? = synchronized(lock) {
        val latest = pendingBundle.lastOrNull()
        pendingBundle.filter { it !== latest }.forEach { it.close() }
        pendingBundle.clear()
        latest
    }
}
