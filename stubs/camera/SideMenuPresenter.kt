// Stand-in for CameraX camera2's ZoomControl.ZoomImpl (androidx.camera:camera-camera2, not served): how a camera's zoom is read and applied.
package camera

import android.graphics.Rect
import android.hardware.camera2.TotalCaptureResult
import app.core3.RequestOptionsBuilder

interface SideMenuPresenter {
    /** The smallest zoom ratio the camera takes. */
    fun getMinZoom(): Float

    /** The largest zoom ratio the camera takes. */
    fun getMaxZoom(): Float

    /** The sensor region the zoom crops from. */
    fun getActiveArraySize(): Rect

    /** A capture finished; the zoom may read what the camera applied. */
    fun onCaptureCompleted(totalCaptureResult: TotalCaptureResult)

    /** The zoom adds its options to the next capture request. */
    fun onSessionStateChanged(optionsBuilder: RequestOptionsBuilder)

    /** The zoom goes back to its start. */
    fun onStart()
}
