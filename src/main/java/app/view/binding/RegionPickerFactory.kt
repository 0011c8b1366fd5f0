/*
 * Builds a new widget for the region picker on each call. Type 0 gives the region list, shown
 * through FareSummaryView with isSticky set, and any other value gives the region search field.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import app.widget.TextFieldWidget
import app.holders.TypedHolderFactory
import app.feed.ListItemType
import com.lanviren.taxi.android.presentation.view.RegionPickerActivity
import app.recyclerlist.FareSummaryView

class RegionPickerFactory(
    private val activity: RegionPickerActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any =
        when (type) {
            0 -> {
                // The adapter creates holders per ListItemType through the activity's
                // createViewHolder.
                FareSummaryView(
                    activity,
                    R.id.region_list,
                    TypedHolderFactory(
                        ListItemType.values(),
                        activity::createViewHolder
                    ),
                    isSticky = true
                )
            }
            else -> TextFieldWidget(activity, R.id.region_search)
        }
}
