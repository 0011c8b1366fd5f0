// Stand-in for CameraX's androidx.camera.camera2.internal.compat.CameraManagerCompat (camera-camera2 internals, not served): reads a camera's characteristics through the system camera service.
package app.camera

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/** Reads camera characteristics by camera id from [cameraManager]. */
class CharacteristicsSource(@JvmField val cameraManager: CameraManager) {

    @Throws(CameraLookupException::class)
    fun getCharacteristics(cameraId: String): CameraCharacteristics {
        try {
            return cameraManager.getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraLookupException(e)
        } catch (e: IllegalArgumentException) {
            throw CameraLookupException(e)
        } catch (e: SecurityException) {
            throw CameraLookupException(e)
        }
    }
}
