/*
 * Maps an integer kind to a new widget for PassengerTripTotalActivity: cost texts and titles, the
 * cost list, the tip icon, the rate button and the tip suggestions list. Kind 9 is the only list
 * config. Its rows are inflated from card_amount_action and held by TwoLabelViewHolder through the
 * shared TwoLabelHolderFactory.FACTORY.
 */
package app.passenger.ui

import app.lists.ListAdapterConfig
import app.holders.LayoutViewHolderFactory
import app.widget.ImageDataWidget
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ViewField
import com.lanviren.taxi.passenger.view.PassengerTripTotalActivity
import com.lanviren.taxi.passenger.R

class PassengerTripTotalFactory(
    val activity: PassengerTripTotalActivity,
    val kind: Int
) : () -> Any {
    /**
     * Any kind outside 0 to 11 returns app.passenger.ui.TextValueView. The full name is needed
     * because the explicit import of app.widget.TextValueView would otherwise take precedence over
     * the same-package class.
     */
    override fun invoke() = when (kind) {
        0 -> TextValueView(activity, R.id.passenger_trip_total_driver_total_cost)
        1 -> TextViewWidget(activity, R.id.passenger_trip_total_final_cost_title)
        2 -> ViewField(activity, R.id.passenger_trip_total_final_cost_list)
        3 -> TextViewWidget(activity, R.id.passenger_trip_total_final_cost_breakdown_title)
        4 -> TextValueView(activity, R.id.passenger_trip_total_final_cost)
        5 -> TextViewWidget(activity, R.id.passenger_trip_total_note)
        6 -> ImageDataWidget(activity, R.id.passenger_trip_total_tip_icon)
        7 -> TextViewWidget(activity, R.id.passenger_trip_total_tip_title)
        8 -> TextViewWidget(activity, R.id.passenger_trip_total_tip_suggestions_title)
        9 -> ListAdapterConfig(
            activity,
            R.id.passenger_trip_total_tip_suggestions,
            LayoutViewHolderFactory(R.layout.card_amount_action, 1, TwoLabelHolderFactory.FACTORY)
        )
        10 -> TextValueView(activity, R.id.passenger_trip_total_rate_button)
        11 -> TextValueView(
            activity, R.id.passenger_trip_total_final_cost_abatement_hint_lower_cost
        )
        else -> app.passenger.ui.TextValueView(activity)
    }
}
