// Stand-in for CameraX camera2's CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper (androidx.camera:camera-camera2, not served).
package cameracompat

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface
import java.util.concurrent.Executor

/** Passes each capture callback on to [callback], run on [executor]. */
open class ExecutorCaptureCallback(
    private val executor: Executor,
    private val callback: CameraCaptureSession.CaptureCallback
) : CameraCaptureSession.CaptureCallback() {

    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) {
        executor.execute { callback.onCaptureStarted(session, request, timestamp, frameNumber) }
    }

    override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) {
        executor.execute { callback.onCaptureProgressed(session, request, partialResult) }
    }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        executor.execute { callback.onCaptureCompleted(session, request, result) }
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        executor.execute { callback.onCaptureFailed(session, request, failure) }
    }

    override fun onCaptureSequenceCompleted(session: CameraCaptureSession, sequenceId: Int, frameNumber: Long) {
        executor.execute { callback.onCaptureSequenceCompleted(session, sequenceId, frameNumber) }
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        executor.execute { callback.onCaptureSequenceAborted(session, sequenceId) }
    }

    override fun onCaptureBufferLost(session: CameraCaptureSession, request: CaptureRequest, target: Surface, frameNumber: Long) {
        executor.execute { callback.onCaptureBufferLost(session, request, target, frameNumber) }
    }
}
