// Stand-in for CameraX's androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener (camera-core, not served).
package app.camera.impl

/** Told when a reader has a new image to acquire. */
interface ImageListener {
    fun onImageAvailable(reader: ImageSourceReader)
}
