/*
 * Reacts to a bottom sheet's sliding and state changes. Kind 0 drives a TripSheetHolder's fading
 * and arrow icon, and any other kind drives a BottomSheetActivity's scrim and closes it.
 */
package app.passenger.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.presentation3.BottomSheetActivity

class SheetCallback(val owner: Any, val kind: Int) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, slideOffset: Float) = when (kind) {
        0 -> {
            // The offset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded); clamping
            // keeps the sheet opaque below collapsed. At 0.25, the sheet and content get alpha
            // 0.75 and the fade 0.25.
            val slide = slideOffset.coerceIn(0f, 1f)
            owner as TripSheetHolder
            val alpha = 1 - slide
            owner.bottomSheetView!!.alpha = alpha
            owner.contentView!!.alpha = alpha
            owner.setFadeAlpha(slide)
        }
        else -> {
            // The scrim alpha is offset + 1, limited to 0..1. At -0.4 the alpha is 0.6; positive
            // offsets and NaN give 1, and offsets below -1 give 0.
            when {
                slideOffset > 0 || slideOffset.isNaN() -> (owner as BottomSheetActivity).setScrimAlpha(1f)
                slideOffset < -1 -> (owner as BottomSheetActivity).setScrimAlpha(0f)
                else -> (owner as BottomSheetActivity).setScrimAlpha(slideOffset + 1)
            }
        }
    }

    override fun onStateChanged(view: View, newState: Int) { when (kind) {
        0 -> {
            owner as TripSheetHolder
            // Collapsed or hidden shows the expand icon; every other state, dragging and settling
            // included, shows the collapse icon.
            owner.arrowView!!.setImageDrawable(
                (when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED,
                    BottomSheetBehavior.STATE_HIDDEN -> owner.expandIcon
                    else -> owner.collapseIcon
                }))
        }
        else -> {
            // Once the sheet reaches hidden, the activity closes with a fade.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                (owner as BottomSheetActivity).closeWithFade()
            }
        }
    } }
}
