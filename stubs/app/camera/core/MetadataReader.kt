// Stand-in for CameraX's MetadataImageReader (camera-core internals, not served): counts the images its reader has made available and takes them in.
package app.camera.core

import app.camera.impl.ImageSourceReader

class MetadataReader {
    @JvmField
    val lock = Any()

    /** Images the reader announced that have not been taken in yet. */
    @JvmField
    var unacquiredCount = 0

    @JvmField
    val acquired = ArrayList<ImageFrame>()

    /** Takes in the newest image the reader holds, counting down the announced ones. */
    fun imageIncoming(reader: ImageSourceReader) {
        synchronized(lock) {
            if (unacquiredCount > 0) {
                val image = reader.acquireLatest()
                if (image != null) {
                    unacquiredCount--
                    acquired.add(image)
                }
            }
        }
    }
}
