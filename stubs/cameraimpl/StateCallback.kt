// Stand-in for CameraX's Camera2CameraImpl.StateCallback and its camera (androidx.camera.camera2
// internals, not served): TaskDispatcher kind 13 closes the camera while it is opened (state 2).
package cameraimpl

import android.hardware.camera2.CameraDevice

class StateCallback(@JvmField val camera: Camera) {

    /** The opened camera device and its state (0 closed, 1 opening, 2 opened). */
    class Camera {
        @JvmField
        var state = 0

        @JvmField
        var device: CameraDevice? = null

        fun closeCamera(abortInFlightCaptures: Boolean) {
            device?.close()
            device = null
            state = 0
        }
    }
}
