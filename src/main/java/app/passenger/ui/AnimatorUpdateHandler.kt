package app.passenger.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.holders.SwipeUnderlayDecoration
import app.map.RotationAnimator
import app.maps.marker.MarkerAnimator
import app.route3.VertexTree
import com.lanviren.taxi.passenger.widget.tripstatus.TripStatusBackgroundView

/** Applies animator updates to [target]; [kind] selects what gets updated. */
class AnimatorUpdateHandler(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The view argument is not used; this form always selects kind 7, which redraws the parent of
     * the wrapped view.
     */
    constructor(surface: View, view: View) : this(surface, 7)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue
        when (kind) {
            0 -> {
                val color = value as Int
                (target as TextView).setTextColor(color)
            }
            1 -> {
                // The Float padding value is truncated toward zero, so 12.7 becomes 12 px of top
                // padding.
                val height = (value as Float).toInt()
                val view = target as ViewGroup
                view.setPadding(view.paddingLeft, height, view.paddingRight, view.paddingBottom)
            }
            2 -> {
                (target as MapItemViewHolder).overlayView.alpha = animator.animatedFraction
            }
            3 -> {
                val angle = value as Float
                val view = target as TripStatusBackgroundView
                view.progress = angle
                view.invalidate()
            }
            4 -> {
                val offset = value as Float
                (target as SwipeUnderlayDecoration).offset = offset
            }
            5 -> {
                val fraction = animator.animatedFraction
                val groupState = target as VertexTree
                // Assumes the group's last leaf is a MarkerAnimator; any other leaf type throws
                // ClassCastException on the first frame.
                val leaf = groupState.lastLeaf as MarkerAnimator
                // The position must be stored before reportLocation reads it in the next step, so
                // these lines keep this order.
                leaf.position = leaf.interpolate(fraction)
                leaf.setProgress(fraction)
                groupState.reportLocation(leaf.position)
            }
            6 -> {
                val fraction = animator.animatedFraction
                val rotationAnimator = target as RotationAnimator
                val start = rotationAnimator.startValue
                // Shortest-path turn: the delta is folded into -180..180 so a turn from 350 to 10
                // degrees gives +20, not -340.
                var engine = rotationAnimator.targetValue - start
                if (engine < -180f) engine += 360f
                if (engine > 180f) engine -= 360f
                val interpolated = start + engine * fraction
                rotationAnimator.currentValue = interpolated
                rotationAnimator.marker?.setRotation(interpolated)
            }
            7 -> {
                val surface = target as View
                (surface.parent as View).invalidate()
            }
            else -> {
                // Any kind outside 0..7 falls here and expects a Float value and a View target.
                val alpha = value as Float
                (target as View).alpha = alpha
            }
        }
    }
}
