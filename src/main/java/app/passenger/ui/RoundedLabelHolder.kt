/*
 * A TextViewWidget whose behaviour varies by kind. Kind 0 gives the label a rounded background
 * once text appears, and kind 6 turns enabled state into a text colour. Every other kind behaves
 * as a plain TextViewWidget.
 */
package app.passenger.ui

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R

class RoundedLabelHolder(
    view: View,
    @IdRes textViewId: Int,
    val kind: Int) : TextViewWidget(view, textViewId) {

    /**
     * The base widget shows the text first; kind 0 then adds its styling.
     */
    override fun showText(value: String?) {
        super.showText(value)
        when (kind) {
            0 -> (view as TextView).run {
                // The background is made only once, on the first non-null text while no background
                // is set; a later null leaves it in place.
                if (value != null && background == null) {
                    background = run {
                        GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            setColor(ContextCompat.getColor(context, R.color.labelBackground))
                            val radius = context.resources.getDimension(R.dimen.sheet_corner_radius)
                            // GradientDrawable takes an x and y radius for each of the four
                            // corners, giving eight values, so every corner gets the same
                            // sheet_corner_radius.
                            cornerRadii = FloatArray(8) {
                                radius
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        when (kind) {
            // For kind 6 the view stays enabled and only its text colour changes: accent when
            // enabled, primary when disabled.
            6 -> (view as TextView).setTextColor(
                ContextCompat.getColor(
                    view.context,
                    if (enabled) R.color.colorAccent else R.color.colorPrimary
                )
            )
            else -> super.setEnabled(enabled)
        }
    }

    override fun setValue(value: Any?) {
        when (kind) {
            // For kind 0 a non-String, non-null value throws ClassCastException.
            0 -> showText(value as String?)
            else -> super.setValue(value)
        }
    }

    /** The text again, under the name the payment list's rows set it by. */
    fun setText2(text: String?) = showText(text)
}
