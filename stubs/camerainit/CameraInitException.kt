// Stand-in for CameraX's InitializationException (androidx.camera:camera-core, not served).
package camerainit

/** Setting up the cameras failed. */
class CameraInitException(cause: Throwable?) : Exception(cause)
