// Stand-in for CameraX's ProcessingSurface (androidx.camera.core, not served): the input surface
// and image reader of a processing stage; TaskDispatcher kind 9 releases them once.
package camera

import android.media.ImageReader
import android.view.Surface

class ProcessingSurface(reader: ImageReader) {
    @JvmField
    val lock = Any()

    @JvmField
    var released = false

    @JvmField
    val imageReader = FrameReader(reader)

    @JvmField
    val inputSurface: Surface = reader.surface

    @JvmField
    val terminationCallback = Termination()

    /** The input image reader, as the stage uses it. */
    class FrameReader(private val reader: ImageReader) {
        fun clearListener() {
            reader.setOnImageAvailableListener(null, null)
        }

        fun close() {
            reader.close()
        }
    }

    /** Signals that the surface's resources are gone. */
    class Termination {
        @JvmField
        var completed = false

        fun complete() {
            completed = true
        }
    }
}
