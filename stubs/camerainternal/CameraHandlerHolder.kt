// Stand-in for CameraX camera2's CameraCaptureSessionCompat's API 21 params (androidx.camera:camera-camera2, not served): the handler a capture session's callbacks run on.
package camerainternal

import android.os.Handler

/** The handler that a capture session's callbacks are posted to. */
class CameraHandlerHolder(@JvmField val handler: Handler)
