// Stand-in for CameraX's CaptureSessionInterface (androidx.camera:camera-camera2 internals, not served): a capture session the camera is releasing.
package app.camera

/** A capture session being released; the camera keeps it until its release finishes. */
class PendingRequest
