/*
 * Sets a text view's colour from the message style: ERROR uses a fixed colour resource, and every
 * other style uses entry 5 of the palette's text colours for the view's context.
 */
package app.passenger.ui

import android.app.Activity
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.colors.ColorPalette
import app.widget.AbstractItemBinder
import ui.contract.MessageStyle

class StyledTextViewBinder(
    activity: Activity,
    viewId: Int
) : AbstractItemBinder(activity, viewId) {
    override fun onItemBound(style: MessageStyle) {
        val view = this.view as TextView
        val color = when (style) {
            MessageStyle.ERROR -> ContextCompat.getColor(view.context, 2131099676)
            else -> ColorPalette.getColorSource(view.context).textColors.colorAt(5)
        }
        view.setTextColor(color)
    }
}
