package app.passenger.ui

import com.lanviren.taxi.passenger.view.PassengerTripActivity
import ui.Views

/** The live trip's map as its readers take it: the map fragment, looked up when first read. */
class TripMapView(activity: PassengerTripActivity) {
    @JvmField val documentsConfig: Lazy<Any?> = Views.lazyView { activity.mapPresenter }
}
