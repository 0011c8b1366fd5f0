/*
 * Builds a new widget for the list page on each call, chosen by type: 0 the title, 1 the trip
 * list, and any other value the empty-state text.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import app.holders.LayoutViewHolderFactory
import app.widget.TextViewWidget
import app.lists.ListAdapterConfig
import com.lanviren.taxi.android.presentation.view.ListPageActivity
import ui.decoration.HorizontalDividerDecoration

class ListPageFactory(
    private val activity: ListPageActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any =
        when (type) {
            0 -> TextViewWidget(activity, R.id.listpage_title)
            1 -> {
                // Rows are inflated from the trip item layout and wrapped as TripItemViewHolder by
                // the shared viewHolderCreator. The list wraps its content and draws horizontal
                // dividers of the default divider height.
                ListAdapterConfig(
                    activity,
                    R.id.listpage_list,
                    LayoutViewHolderFactory(
                        R.layout.trip_list_item,
                        1,
                        ViewHolderConstructor.viewHolderCreator
                    ),
                    wrapContent = true,
                    decoration = HorizontalDividerDecoration(
                        activity,
                        R.dimen.default_divider_height
                    )
                )
            }
            else -> TextViewWidget(activity, R.id.listpage_empty)
        }
}
