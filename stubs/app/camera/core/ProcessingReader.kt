// Stand-in for CameraX's androidx.camera.core.ProcessingImageReader (camera-core, not served): collects the images of pending captures.
package app.camera.core

/** Collects the images of the captures it waits for into the pending bundle until closed. */
class ProcessingReader(@JvmField val tagKey: String, @JvmField val captureIds: List<Int?>) {
    @JvmField
    val lock = Any()

    @JvmField
    var closed = false

    @JvmField
    val pendingBundle = ArrayList<ImageFrame>()

    /** Set when a close is requested; completed once the pending captures are done. */
    @JvmField
    var closeCompleter: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>? = null
}
