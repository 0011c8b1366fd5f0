// Stand-in for CameraX's androidx.camera.view.PreviewView (camera-view, not served): shows a camera preview through a surface or texture backend.
package app.preview

import android.content.Context
import android.graphics.Matrix
import android.util.Rational
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import app.support.CameraHandle
import java.util.concurrent.atomic.AtomicReference

/** Shows a camera's preview through a surface- or texture-backed backend. */
class CameraPreviewView(context: Context) : FrameLayout(context) {

    /** PERFORMANCE prefers the surface-backed preview, COMPATIBLE always uses a texture. */
    enum class Mode { PERFORMANCE, COMPATIBLE }

    @JvmField
    var mode = Mode.PERFORMANCE

    @JvmField
    var cameraInfo: CameraHandle.Info? = null

    /** How the preview is scaled into the view. */
    @JvmField
    val transform = Matrix()

    @JvmField
    val streamState = MutableLiveData(StreamState.IDLE)

    lateinit var backend: PreviewBackend

    @JvmField
    val activeObserver = AtomicReference<StreamStateObserver?>()

    /** Lays the preview out anew, as after a change of the view's size. */
    fun redrawPreview() {
        requestLayout()
        invalidate()
    }

    /**
     * The part of the camera frame the view shows: its aspect ratio and the display's rotation;
     * null until the view is laid out on a display.
     */
    val viewPort: ViewPort?
        get() {
            val display = display ?: return null
            if (width == 0 || height == 0) {
                return null
            }
            return ViewPort(Rational(width, height), display.rotation)
        }

    /** CameraX's ViewPort: the aspect ratio and rotation of the visible area. */
    class ViewPort(@JvmField val aspectRatio: Rational, @JvmField val rotation: Int)
}
