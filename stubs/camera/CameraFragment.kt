// Stand-in for CameraX's Camera2CameraImpl (androidx.camera:camera-camera2 internals, not served) as the session-configure callback sees it: its attached use cases' configs, its state and its debug log.
package camera

import android.util.Log
import app.core3.CameraStateError
import app.dispatch3.CaptureSessionConfig

class CameraFragment(@JvmField val cameraInfo: CameraInfo) {
    /** The camera's id, as Camera2CameraInfoImpl names it. */
    class CameraInfo(@JvmField val cameraId: String)

    /** The session configs of the use cases attached and active on this camera. */
    class AttachState {
        @JvmField
        val activeConfigs: MutableList<CaptureSessionConfig> = ArrayList()

        fun getActiveConfigs(): Collection<CaptureSessionConfig> = activeConfigs
    }

    @JvmField
    val attachState = AttachState()

    /** The internal state's index (4 is OPENED). */
    @JvmField
    var state: Int = 0

    @JvmField
    var stateError: CameraStateError? = null

    fun setState(state: Int, error: CameraStateError?, notify: Boolean) {
        this.state = state
        this.stateError = error
        if (notify) debugLog("Transitioning camera internal state to $state", null)
    }

    fun debugLog(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", "{Camera@" + Integer.toHexString(hashCode()) + "[id=" + cameraInfo.cameraId + "]} " + message, throwable)
    }
}
