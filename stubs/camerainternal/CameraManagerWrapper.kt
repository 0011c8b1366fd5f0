// Stand-in for CameraX camera2's CameraManagerCompat (androidx.camera:camera-camera2, not served): the system camera manager with its callback handler.
package camerainternal

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler

/** The system CameraManager and the handler its callbacks run on. */
class CameraManagerWrapper(
    @JvmField val cameraManager: CameraManager,
    @JvmField val handler: Handler
) {
    fun getCameraCharacteristics(cameraId: String): CameraCharacteristics =
        cameraManager.getCameraCharacteristics(cameraId)

    companion object {
        @JvmStatic
        fun create(context: Context, handler: Handler): CameraManagerWrapper =
            CameraManagerWrapper(context.getSystemService(Context.CAMERA_SERVICE) as CameraManager, handler)
    }
}
