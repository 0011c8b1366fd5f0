/*
 * Builds the views of the referrals screen on demand: kind 0 is the empty-state label, and any
 * other kind is the referral list.
 */
package app.passenger.ui

import app.holders.LayoutViewHolderFactory
import app.recyclerlist.LayoutConfig
import app.lists.ListAdapterConfig
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.CustomerReferralsActivity

class ReferralsViewFactory(
    val activity: CustomerReferralsActivity,
    val kind: Int
) : () -> Any {

    /**
     * Each call creates a new object, so callers should build each kind once.
     */
    override fun invoke(): Any = when (kind) {
        0 -> TextViewWidget(activity, R.id.labelEmpty)
        else -> ListAdapterConfig(
            activity, R.id.rows,
            LayoutViewHolderFactory(
                R.layout.invite_deals_details_list_item,
                1,
                ItemHolderCreator2.creator
            ),
            decoration = LayoutConfig(
                activity.resources,
                R.dimen.common_full_gap,
                R.dimen.common_double_gap,
                R.dimen.common_half_gap
            )
        )
    }

}
