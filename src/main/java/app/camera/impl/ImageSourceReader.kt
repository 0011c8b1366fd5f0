package app.camera.impl

import app.camera.core.ImageFrame

/** A source of camera images. */
interface ImageSourceReader {
    /** The newest image, dropping older ones; null when none is queued. */
    fun acquireLatest(): ImageFrame?
}
