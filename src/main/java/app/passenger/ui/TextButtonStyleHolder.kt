/*
 * Colours the tv_schedule_ride text and the holder's icon button with one colour chosen by message
 * style: the palette's hint colour for ERROR, and the theme's primary default colour otherwise.
 */
package app.passenger.ui

import android.view.View
import android.widget.TextView
import app.ui.colors.ColorPalette
import app.ui.colors.ThemeColors
import app.widget.AbstractItemBinder
import com.lanviren.taxi.design.customviews.ImageViewForTextButton
import ui.contract.MessageStyle
import com.lanviren.taxi.passenger.R

class TextButtonStyleHolder(
	view: View,
	val holder: LazyViewHolder3,
):
	AbstractItemBinder(view,R.id.tv_schedule_ride) {

	override fun onItemBound(style: MessageStyle) {
		val textView = view as TextView
		val resource = when (style) {
			MessageStyle.ERROR -> ColorPalette.getColorSource(
					textView.context
			).hintColorResource.color
			else -> ThemeColors.getPrimaryColor(textView.context).defaultColor
		}
		// The same colour then tints the icon; reading iconButton.value here triggers its lazy
		// lookup, and the cast throws if that view is not an ImageViewForTextButton.
		textView.setTextColor(resource)
		(holder.iconButton.value as ImageViewForTextButton).setTint(resource)
	}
}
