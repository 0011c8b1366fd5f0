package app.passenger.ui

import com.lanviren.taxi.passenger.view.PassengerTripActivity

/**
 * The live trip's info block as the trip screen's readers take it: the activity's header,
 * status, details, price, vehicle and driver views, and its payment line.
 */
class TripInfoView(activity: PassengerTripActivity) {
    @JvmField val headerView: Any? = activity.headerView
    @JvmField val statusView: Any? = activity.tripStatusView
    @JvmField val detailsView: Any? = activity.detailedPanel
    @JvmField val priceView: Any? = activity.priceView
    @JvmField val paymentView: Any? = activity.paymentView.value
    @JvmField val vehicleView: Any? = activity.vehicleView
    @JvmField val driverView: Any? = activity.driverNameView
}
