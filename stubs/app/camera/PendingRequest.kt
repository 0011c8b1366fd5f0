// Stand-in for CameraX's CaptureSessionInterface and its CaptureSession (androidx.camera:camera-camera2 internals, not served): a capture session the camera opens or is releasing.
package app.camera

import android.hardware.camera2.params.OutputConfiguration
import android.view.Surface
import app.cameracore.OutputSpec
import app.cameraoptions.EventCallbacks
import app.cameraparams.OutputConfig
import app.shared.Wrapper

/** A capture session: its state, its surfaces by key, and the opener that creates it. */
class PendingRequest {
    @JvmField
    val lock = Any()

    /** The session's state code (SessionStates). */
    @JvmField
    var state: Int = 0

    /** Each configured surface, keyed by the deferrable surface it came from. */
    @JvmField
    val surfaces: MutableMap<Any?, Any?> = HashMap()

    /** The deferrable surfaces of the session, in the order their surfaces are listed. */
    @JvmField
    var keys: MutableList<Any?> = ArrayList()

    /** The session's own state callback. */
    @JvmField
    var callback: StateCallbackList? = null

    @JvmField
    var eventCallbacks: EventCallbacks? = null

    /** Holds the CaptureSessionOpener. */
    @JvmField
    var opener: Wrapper? = null

    companion object {
        /** The output for the spec's surface and its shared surfaces, on the physical camera when one is named. */
        @JvmStatic
        fun toOutputConfig(spec: OutputSpec, surfaces: Map<Any?, Any?>, physicalCameraId: String?): OutputConfig {
            val configuration = OutputConfiguration(spec.surfaceGroupId, surfaces[spec.surface] as Surface)
            val cameraId = spec.physicalCameraId ?: physicalCameraId
            if (cameraId != null) {
                configuration.setPhysicalCameraId(cameraId)
            }
            if (spec.sharedSurfaces.isNotEmpty()) {
                configuration.enableSurfaceSharing()
                for (shared in spec.sharedSurfaces) {
                    configuration.addSurface(surfaces[shared] as Surface)
                }
            }
            return OutputConfig(configuration)
        }

        /** The framework configurations of the outputs. */
        @JvmStatic
        fun toOutputConfigs(configs: List<*>): ArrayList<Any?> {
            val result = ArrayList<Any?>()
            for (config in configs) {
                result.add((config as OutputConfig).impl.configuration)
            }
            return result
        }
    }
}
