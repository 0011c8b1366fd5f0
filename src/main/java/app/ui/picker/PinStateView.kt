/*
 * Shows a MarkerState on an AnimatedPinView by setting content for TIME, a central dot for EMPTY
 * or null, processing for PROGRESS, then an expanding or squeezing animation.
 */
package app.ui.picker

import android.app.Activity
import com.lanviren.taxi.design.customviews.AnimatedPinView
import app.platform.compat.PinAnimation
import ui.contract.ConsumerView
import java.util.function.Consumer
import marker.MarkerState
import app.widget.ViewWidget

internal class PinStateView(activity: Activity, layoutRes: Int) : ViewWidget(activity, layoutRes), ConsumerView {

    override fun setValue(value: Any?) {
        // A value that is not a MarkerState throws ClassCastException.
        val state = value as MarkerState?
        val pin = view as AnimatedPinView
        pin.setHasContent(state == MarkerState.TIME)
        pin.setHasCentralDot(state == MarkerState.EMPTY || state == null)
        pin.setProcessing(state == MarkerState.PROGRESS)

        // For any other state the three flags above are already set, and only the animation state
        // stays unchanged.
        pin.setState(when (state) {
            null, MarkerState.EMPTY, MarkerState.TIME, MarkerState.PROGRESS -> PinAnimation.EXPANDING
            MarkerState.HIDDEN -> PinAnimation.SQUEEZING
            else -> return
        })
    }

    /**
     * The widget only receives values and never reports any.
     */
    override fun observe(consumer: Consumer<Any?>?) {
        // no-op
    }
}
