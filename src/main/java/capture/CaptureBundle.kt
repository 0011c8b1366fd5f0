package capture

import app.core3.ImageFrame
import com.google.common.util.concurrent.ListenableFuture

/** Frames captured together, each under its capture id. */
interface CaptureBundle {
    /** The ids of the captures this bundle holds. */
    fun getIds(): List<Int>

    /** The frame of capture [captureId], once it is there; a failed future for an unknown id. */
    fun resolveCapture(captureId: Int): ListenableFuture<ImageFrame?>
}
