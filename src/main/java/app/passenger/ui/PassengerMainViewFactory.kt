/*
 * Builds a view, holder or helper of the passenger main screen on demand, with kind choosing which
 * one. Each call builds a new wrapper, and the caller casts the Any result to the type that kind
 * produces.
 */
package app.passenger.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.holders.LayoutViewHolderFactory
import app.recyclerlist.DocumentsAdapterConfig
import app.recyclerlist.LayoutConfig
import app.ui.colors.ThemeColors
import app.widget.SpannedTextWidget
import app.widget.TextValueView
import app.widget.ViewField
import app.map.BaseMapFragment
import com.lanviren.taxi.design.customviews.ButtonClassicAccentShadow
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerMainActivity

class PassengerMainViewFactory(
    val activity: PassengerMainActivity,
    val kind: Int
) : () -> Any {

    /**
     * Kinds 0 to 11 map to fixed results; any other value, negative ones included, yields the hail
     * label widget.
     */
    override fun invoke(): Any = when (kind) {
        0 -> MainActivityHeaderHolder(activity)
        1 -> ViewField(activity, R.id.gridHistory)
        2 -> {
            val vh = ActivityContentHolder(activity, R.id.containerWantToHire)
            // Building kind 2 also recolours the label with the primary theme colour, each time it
            // is built.
            activity.findViewById<TextView>(R.id.labelWantToHire)!!.setTextColor(ThemeColors.getPrimaryColor(activity))
            vh
        }
        // Reading scheduledButton.value here builds the lazy button on first use.
        3 -> TextValueView(activity.scheduledButton.value)
        // This and the other findViewById calls with !! throw NullPointerException if the id is
        // missing from the layout.
        4 -> activity.findViewById<ButtonClassicAccentShadow>(R.id.buttonScheduled)!!
        5 -> ViewField(activity, R.id.gridItemLayoutButtons)
        6 -> {
            // Kind 6 only runs an action on the activity and returns Unit rather than a view: it
            // opens the side menu (the activity has no other action of its own; nothing builds kind 6).
            activity.menu.open()
            Unit
        }
        7 -> activity.findViewById<View>(R.id.containerLoadingButton)!!
        8 -> {
            // Kind 8 configures the activity's items list as a horizontal row of profile items
            // built by RowHolderCreator, with full and half gaps.
            val recyclerView = activity.itemsList.value
            DocumentsAdapterConfig(
                recyclerView,
                LayoutViewHolderFactory(
                    R.layout.generic_profile_list_item, 0, RowHolderCreator.creator
                ),
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false),
                true,
                LayoutConfig(
                    activity.resources,
                    R.dimen.common_full_gap,
                    R.dimen.common_half_gap
                )
            )
        }
        9 -> activity.findViewById<RecyclerView>(R.id.gridCategories)!!
        10 -> AccentButtonHolder(activity)
        // The cast throws if gridMap holds no fragment or holds one of another type.
        11 -> activity.supportFragmentManager.findFragmentById(R.id.gridMap) as BaseMapFragment
        else -> SpannedTextWidget(activity, R.id.labelHailActivity)
    }

}
