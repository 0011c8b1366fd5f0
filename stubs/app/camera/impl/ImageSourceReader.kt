// Stand-in for CameraX's androidx.camera.core.impl.ImageReaderProxy (camera-core, not served): a source of camera images.
package app.camera.impl

import app.camera.core.ImageFrame

/** A source of camera images. */
interface ImageSourceReader {
    /** The newest image, dropping older ones; null when none is queued. */
    fun acquireLatest(): ImageFrame?
}
