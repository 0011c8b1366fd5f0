// Stand-in for CameraX's Camera2CameraImpl device StateCallback and its camera (androidx.camera.camera2.internal; not served): LoginController kind 27 runs its scheduled reopen.
package app.cameraimpl

class CameraStateCallback(@JvmField val camera: Camera) {
    /** Whether a camera held by another client may be taken over on reopen (CameraX's active resume). */
    @JvmField
    var activeResume = false

    /** A take-over reopen is wanted when the camera failed because another client holds it (in use, or too many open). */
    fun shouldRelease(): Boolean =
        activeResume && (camera.lastError == ERROR_CAMERA_IN_USE || camera.lastError == ERROR_MAX_CAMERAS_IN_USE)

    /** The camera's state, numbered as CameraX's InternalState (6 = reopening); there is no camera device here. */
    class Camera {
        @JvmField
        var internalState = INITIALIZED

        /** The last CameraDevice.StateCallback error code, 0 for none. */
        @JvmField
        var lastError = 0

        /** Opens the camera taking it over from other clients; with no device here it only starts opening. */
        fun release(fromScheduledReopen: Boolean) {
            internalState = OPENING
        }

        /** Opens the camera again; with no device here it only starts opening. */
        fun reopen(fromScheduledReopen: Boolean) {
            internalState = OPENING
        }
    }

    companion object {
        const val INITIALIZED = 0
        const val OPENING = 2
        const val REOPENING = 6
        const val ERROR_CAMERA_IN_USE = 1
        const val ERROR_MAX_CAMERAS_IN_USE = 2
    }
}
