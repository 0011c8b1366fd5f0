// Stand-in for CameraX's ApiCompat (androidx.camera:camera-camera2 internals, not served): API-level helpers over the camera2 device.
package app.cameracompat

import android.hardware.camera2.CameraDevice

object CameraUtils {
    @JvmStatic
    fun close(device: CameraDevice) {
        device.close()
    }
}
