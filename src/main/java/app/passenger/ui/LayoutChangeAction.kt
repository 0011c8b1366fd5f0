package app.passenger.ui

import android.view.View
import com.google.android.material.carousel.CarouselLayoutManager
import android.os.Looper
import app.preview.CameraPreviewView

/**
 * The type of target is set by kind: 0 is a TripSheetHolder, 1 is a CameraPreviewView (CameraX's
 * preview view), and any other kind is a CarouselLayoutManager.
 */
class LayoutChangeAction(
    val target: Any,
    val kind: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            0 -> {
                (target as TripSheetHolder).updatePeekHeight()
            }
            1 -> {
                val holder = target as CameraPreviewView
                // Only a change in width or height counts; a view that just moved is ignored.
                if (right - left != oldRight - oldLeft ||
                    bottom - top != oldBottom - oldTop) {
                    holder.redrawPreview()
                    // CameraX's main-thread check.
                    check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
                    holder.display
                    holder.viewPort
                }
            }
            else -> {
                val adapter = target as CarouselLayoutManager
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // Posted so the work runs after the current layout pass finishes rather than
                    // inside it.
                    // Setting the alignment again drops the keylines and lays the carousel out anew.
                    v.post { adapter.carouselAlignment = adapter.carouselAlignment }
                }
            }
        }
    }

}
