// Stand-in for CameraX's androidx.camera.core.impl.CameraUseCaseAdapter.CameraException (camera-core internals, not served).
package app.camera.core

/** Thrown when use cases can't be attached to a camera. */
class CameraException(message: String?) : Exception(message)
