// Stand-in for CameraX camera2's CameraCaptureSessionCompat.CameraCaptureSessionCompatApi28Impl (androidx.camera:camera-camera2, not served): a capture session from API 28, which needs no handler.
package cameracompat

import android.hardware.camera2.CameraCaptureSession

/** A capture session from API 28 on, with its (unused from API 28) extra parameters. */
class CaptureSessionApi28(@JvmField val session: CameraCaptureSession, @JvmField val params: Any?)
