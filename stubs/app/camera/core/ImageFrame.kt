// Stand-in for CameraX's androidx.camera.core.ImageProxy (camera-core, not served): one camera image with its ImageInfo/TagBundle.
package app.camera.core

/** One camera image and the info (tags) captured with it. */
interface ImageFrame : AutoCloseable {
    fun imageInfo(): ImageInfo
    override fun close()

    interface ImageInfo {
        fun tagBundle(): TagBundle
    }

    /** Tags attached to a capture, by key (the capture id under the reader's tag key). */
    class TagBundle(@JvmField val values: Map<String, Any?>)
}
