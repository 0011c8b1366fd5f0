package app.passenger.ui

import android.view.View
import com.google.android.material.carousel.CarouselLayoutManager
import N.k_2
import I3.g_2

/**
 * The type of target is set by kind: 0 is a TripSheetHolder, 1 is a k_2, and any other kind is a
 * CarouselLayoutManager.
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
                val holder = target as k_2
                // Only a change in width or height counts; a view that just moved is ignored.
                if (right - left != oldRight - oldLeft ||
                    bottom - top != oldBottom - oldTop) {
                    holder.a()
                    g_2.d()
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
