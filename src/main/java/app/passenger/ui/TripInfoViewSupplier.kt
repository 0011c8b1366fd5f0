/*
 * Returns the widget for one slot of the trip info screen, picked by the id fixed at construction.
 * Ids 0 to 19 cover labels, fields, the visibility-linked wrappers, two list configurations and a
 * map controller. Any other id gives the second block's field list. Most ids construct a new
 * object on every call, so callers keep the result.
 */
package app.passenger.ui

import androidx.recyclerview.widget.GridLayoutManager
import app.recyclerlist.DocumentsAdapterConfig
import app.holders.LayoutViewHolderFactory
import app.widget.GoogleMapController
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ViewField
import com.google.android.gms.maps.MapView
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerTripInfoActivity

class TripInfoViewSupplier(private val activity: PassengerTripInfoActivity, private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> TextViewWidget(activity, R.id.first_field_label)
            1 -> TextViewWidget(activity, R.id.last_field_label)
            2 -> TextViewWidget(activity, R.id.first_field)
            3 -> TextValueView(activity, R.id.second_field)
            4 -> TripInfoHeaderView(activity)
            // The last-field list uses item_drivers_field rows in a two-column grid, with holders
            // created through ItemViewHolderFactory.
            5 -> DocumentsAdapterConfig(
                activity,
                R.id.last_field_list,
                LayoutViewHolderFactory(R.layout.item_drivers_field, 0, ItemViewHolderFactory),
                GridLayoutManager(activity, 2),
                false
            )
            6 -> TextValueView(activity, R.id.last_field)
            7 -> TripInfoTitleView(activity)
            8 -> TextViewWidget(activity, R.id.title2)
            9 -> TripInfoSubtitleView(activity)
            10 -> TripInfoActionView(activity)
            // Wraps the MapView from the layout, and the non-null assert throws if it is absent.
            11 -> GoogleMapController(activity.findViewById<MapView>(R.id.map)!!)
            12 -> TextViewWidget(activity, R.id.first_label)
            13 -> TextViewWidget(activity, R.id.second_label)
            14 -> TripInfoNoteView(activity)
            15 -> TextViewWidget(activity, R.id.note)
            16 -> TripInfoTitleView2(activity)
            17 -> TextViewWidget(activity, R.id.block2_label1)
            18 -> ViewField(activity, R.id.block2_field1)
            19 -> TextViewWidget(activity, R.id.block2_label2)
            else -> DocumentsAdapterConfig(
                activity,
                R.id.block2_field2,
                LayoutViewHolderFactory(R.layout.item_trip_info_block2_field, 0, ViewHolderFactory.FACTORY)
            )
        }
    }
}
