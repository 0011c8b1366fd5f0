/*
 * Recolours the text view with this id whenever an item is bound with a message style.
 */
package app.passenger.ui

import android.app.Activity
import android.widget.TextView
import app.ui.colors.ColorPalette
import app.widget.AbstractItemBinder
import ui.contract.MessageStyle

class StyledTextHolder(activity: Activity, id: Int) : AbstractItemBinder(activity, id) {
    override fun onItemBound(style: MessageStyle) {
        val textView = view as TextView
        val colors = ColorPalette.getColorSource(textView.context)
        // The palette is read from the text view's context on every bind, and ERROR and all other
        // styles map to two different palette colours.
        val resource = when (style) {
            MessageStyle.ERROR -> colors.hintColorResource.color
            else -> colors.errorColorResource.color
        }
        textView.setTextColor(resource)
    }
}
