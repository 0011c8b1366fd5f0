// Stand-in for CameraX's scheduled camera reopen (Camera2CameraImpl.StateCallback.ScheduledReopen, androidx.camera.camera2.internal; not served): LoginController kind 27 runs it.
package app.pending

import app.cameraimpl.CameraStateCallback

class PendingState(@JvmField val owner: CameraStateCallback) {
    /** Set when the reopen is called off before it runs. */
    @JvmField
    var cancelled = false
}
