// Stand-in for CameraX's androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat (camera-camera2 internals, not served): a camera's characteristics could not be read.
package app.camera

/** Thrown when the camera service can't give a camera's characteristics. */
class CameraLookupException(cause: Throwable?) : Exception(cause)
