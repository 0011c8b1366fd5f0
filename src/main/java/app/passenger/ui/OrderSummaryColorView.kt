/*
 * Colors the order-complete text and its icon to match a message style. The icon is found once at
 * construction. Each bind then picks one color and applies it to both the text and the icon tint.
 */
package app.passenger.ui

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import app.ui.colors.ColorPalette
import app.ui.colors.ThemeColors
import app.util2.CommonUtils
import app.widget.AbstractItemBinder
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity
import ui.contract.MessageStyle

class OrderSummaryColorView(activity: PassengerOrderSummaryActivity) :
    AbstractItemBinder(activity, R.id.order_complete) {
    /**
     * The icon is looked up inside the activity's mapView, which must be a View, and the later
     * non-null assert requires this id to exist there.
     */
    private val imageView = (activity.mapView as android.view.View).findViewById<ImageView>(R.id.order_complete_icon)

    override fun onItemBound(style: MessageStyle) {
        // The style's ordinal indexes the map. A mapped value of 1 selects the palette's primary
        // color, and any other value selects the default state of the theme's primary color list.
        val color = when (OrderStatusSwitchMap.messageTypeMap[style.ordinal]) {
            1 -> ColorPalette.getColorSource((view as TextView).context).getPrimaryColorId()
            else -> ThemeColors.getPrimaryColor((view as TextView).context).defaultColor
        }
        (view as TextView).setTextColor(color)
        // The icon is tinted with the same color, so the text and the icon always match.
        CommonUtils.setImageTintList(imageView!!, ColorStateList.valueOf(color))
    }
}
