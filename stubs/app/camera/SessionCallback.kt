// Stand-in for CameraX's SynchronizedCaptureSession.StateCallback (androidx.camera.camera2.internal; not served): the capture-session state listener LoginController kind 28 and its default kind notify.
package app.camera

interface SessionCallback {
    /** The session has closed. */
    fun onClosed(session: SessionCallback)

    /** The session has no more capture requests to process. */
    fun onReady(session: SessionCallback)
}
