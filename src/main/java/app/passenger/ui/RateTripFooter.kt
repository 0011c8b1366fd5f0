/*
 * Plays a single hide transition for the rate-trip footer. It starts a HeightAnimation on the
 * footer content and calls AnimationHelper.expandWithAnimation on the top shadow. It fades the
 * trip-states done text between two palette colors and grows the rate container's top padding.
 * AnimatorUpdateHandler kinds 0 and 1 apply the frames, and AnimatorEndHandler kind 0 sets the
 * final text color. The radial gradient background is set once at construction.
 */
package app.passenger.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.photo.AnimationHelper
import app.photo.HeightAnimation
import app.ui.colors.ColorPalette
import ui.contract.WidgetControl
import app.ui.theme.RadialGradientFactory
import com.lanviren.taxi.passenger.R

class RateTripFooter(activity: Activity) : WidgetControl {
    val showDuration = activity.resources.getInteger(2131427412)
    val hideDuration = activity.resources.getInteger(2131427411)
    val rateContainer = activity.findViewById<LinearLayout>(R.id.passenger_rate_trip_rate_container)
    val contentView: View
    val doneButton = activity.findViewById<Button>(R.id.passenger_rate_trip_done_button)
    val shadowView = activity.findViewById<View>(R.id.passenger_rate_trip_footer_shadow_top)
    val toolbarRightButton = activity.findViewById<TextView>(R.id.passenger_trip_states_done)
    var hasShown = false

    override fun setEnabled(enabled: Boolean) {}

    override fun showHint(hint: String?) {}

    override fun setVisible(visible: Boolean) {
        // Only a hide request does anything, and only the first one: showing is ignored, and
        // hasShown, set at the end, blocks later calls.
        if (visible || hasShown) return

        val content = contentView
        // Cancels any animation still attached to the content before a new one is started on it.
        content.animation?.cancel()
        val collapse = HeightAnimation(content, content.layoutParams.height, content.height, 1)
        collapse.duration = hideDuration.toLong()
        content.startAnimation(collapse)
        AnimationHelper.expandWithAnimation(shadowView, hideDuration)

        val button = toolbarRightButton
        val ctx = button!!.context
        val startColor = ColorPalette.getInstance(ctx).getPrimaryColorId()
        val endColor = ColorPalette.getInstance(ctx).getDarkPalette().getColorAt(2)
        val colorAnim = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        colorAnim.duration = hideDuration.toLong()
        // When the fade ends, AnimatorEndHandler kind 0 replaces endColor with the primary
        // ColorStateList from ColorHolder, so the text does not stay at endColor.
        colorAnim.addUpdateListener(AnimatorUpdateHandler(button!!, 0))
        colorAnim.addListener(AnimatorEndHandler(0, button!!, ctx))
        colorAnim.start()

        val container = rateContainer
        val res = button!!.resources
        val startSize = res.getDimension(R.dimen.passenger_rate_trip_done_button_margin_top)
        // Example: with a 16px top margin and an 8px factor, the container's top padding animates
        // from 16 to 24, and kind 1 truncates each frame's Float to an Int.
        val endSize = startSize + res.getDimension(R.dimen.passenger_rate_trip_done_button_factor)
        val sizeAnim = ValueAnimator.ofFloat(startSize, endSize)
        sizeAnim.duration = hideDuration.toLong()
        sizeAnim.addUpdateListener(AnimatorUpdateHandler(container!!, 1))
        doneButton!!.visibility = View.GONE
        sizeAnim.addListener(ReverseAnimationListener(this))
        sizeAnim.start()
        hasShown = true
    }

    init {
        val rootView = activity.findViewById<View>(R.id.passenger_rate_trip_footer)
        val palette = ColorPalette.getInstance(activity)
        val drawable: ShapeDrawable = PaintDrawable().apply {
            shape = RectShape()
            shaderFactory = RadialGradientFactory(
                intArrayOf(
                    palette.lightPalette.getColorAt(1),
                    palette.lightPalette.getColorAt(2)
                ),
                0
            )
        }
        rootView!!.background = drawable
        contentView = rootView
    }
}
