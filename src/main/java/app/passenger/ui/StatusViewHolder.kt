/*
 * Drives a trip status view through one ValueHolder, in one of two modes fixed by the constructor
 * used. Kind 0 takes a StatusKind and tints the icon and the phase description text. Kind 1 takes
 * a TripPhase, swaps the draw strategy of a TripStatusBackgroundView, and ignores setVisible. Both
 * modes share the field current, but it means something different in each.
 */
package app.passenger.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import app.dialog.StackTraceLimiter
import app.passenger.ui2.TripPhase
import app.ui.colors.ColorPalette
import compat.ColorResolver
import ui.contract.ValueHolder
import app.ui.flow.StatusKind
import app.util2.CommonUtils
import app.widget.TextViewWidget
import app.widget.ViewField
import com.lanviren.taxi.design.customviews.ImageView
import com.lanviren.taxi.passenger.widget.tripstatus.TripStatusBackgroundView
import java.util.function.Consumer
import ui.loading.CircleFlowEffect
import ui.loading.DrawStrategy
import ui.loading.WaveEffect
import com.lanviren.taxi.passenger.R

class StatusViewHolder private constructor(
    view: View,
    viewId: Int,
    val kind: Int
) : ViewField(view, viewId), ValueHolder {

    /**
     * Kind 0 keeps the description TextView here. Kind 1 keeps the last applied TripPhase, which
     * lets it skip repeated values.
     */
    var current: Any? = null
    /**
     * In kind 1 this is invoked with each new phase, but only if it holds a (TripPhase) -> Any?
     * function. Kind 0 stores a TextViewWidget here, which setValue never calls.
     */
    var listener: Any? = null

    constructor(view: View) : this(view, R.id.trip_phase, 0) {
        val textView = view.findViewById<TextView>(R.id.trip_phase_description)
        current = textView
        listener = TextViewWidget(textView!!)
    }

    constructor(view: View, viewId: Int) : this(view, viewId, 1)

    fun observe(consumer: Consumer<Any>) {}

    override fun setVisible(visible: Boolean) {
        if (kind != 1) {
            super.setVisible(visible)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun setValue(value: Any?) {
        if (kind != 0) {
            val status = value as TripPhase?
            if (status == null || status == current) return
            current = status
            (listener as ((TripPhase) -> Any?)?)?.invoke(status)
            val context = (view as TripStatusBackgroundView).context

            // This when has no else branch, so a new TripPhase value needs a branch here; the
            // StatusKind when below works the same way.
            val strategy: DrawStrategy = when (status) {
                TripPhase.COMPLETING_PREVIOUS_ORDER -> StackTraceLimiter().also {
                    it.value = ColorResolver.getColor(context, 2131099677)
                }
                TripPhase.STARTED -> WaveEffect(context, 0)
                TripPhase.ARRIVED -> CircleFlowEffect(context)
                TripPhase.TRANSFERRING -> WaveEffect(context, 1)
            }

            (view as TripStatusBackgroundView).setDrawStrategy(strategy)
        } else {
            // Unlike kind 1, kind 0 does not compare against a previous value, so every non-null
            // call reapplies both colors.
            val kind = value as StatusKind?
            if (kind == null) return

            val imageView = view as ImageView
            val scheme = ColorPalette.getInstance(imageView.context)
            val (iconColor, textColor) = when (kind) {
                StatusKind.ACTIVE -> {
                    val colors = scheme.textColors
                    val context = imageView.context
                    // Night mode is active
                    if ((context.resources.configuration.uiMode and 0x30) == 32) {
                        // Example: a uiMode of 0x21 masked with 0x30 gives 0x20, which is 32, so
                        // text colors 4 and 8 are used.
                        Pair(colors.getColorAt(4), colors.getColorAt(8))
                    } else {
                        Pair(colors.getColorAt(1), colors.getColorAt(9))
                    }
                }
                StatusKind.SUCCESS -> {
                    val colors = scheme.lightPalette
                    Pair(colors.getColorAt(2), scheme.getPrimaryColorId())
                }
            }

            CommonUtils.setImageTintList(imageView, ColorStateList.valueOf(iconColor))
            (current as TextView).setTextColor(textColor)
        }
    }
}
