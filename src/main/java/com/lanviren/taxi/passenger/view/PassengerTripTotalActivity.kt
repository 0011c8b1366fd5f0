package com.lanviren.taxi.passenger.view

import android.os.Bundle
import app.presentation3.ControllerActivity
import app.passenger.ui.PassengerTripTotalFactory
import ui.IntentLauncher
import app.triptotal.TripTotalContract as TripTotalView
import ui.Views

/**
 * Trip total screen; every fare line is a separate lazily created view.
 */
class PassengerTripTotalActivity : ControllerActivity(), TripTotalView {
    val totalView by Views.lazyView(PassengerTripTotalFactory(this, 11))
    val currencyView by Views.lazyView(PassengerTripTotalFactory(this, 12))
    val fareView by Views.lazyView(PassengerTripTotalFactory(this, 3))
    val distanceView by Views.lazyView(PassengerTripTotalFactory(this, 1))
    val waitingView by Views.lazyView(PassengerTripTotalFactory(this, 9))
    val durationView by Views.lazyView(PassengerTripTotalFactory(this, 2))
    val discountView by Views.lazyView(PassengerTripTotalFactory(this, 10))
    val tipsView by Views.lazyView(PassengerTripTotalFactory(this, 6))
    val paymentMethodView by Views.lazyView(PassengerTripTotalFactory(this, 8))
    val taxView by Views.lazyView(PassengerTripTotalFactory(this, 7))
    val extrasView by Views.lazyView(PassengerTripTotalFactory(this, 5))
    val tollsView by Views.lazyView(PassengerTripTotalFactory(this, 4))
    val titleView by Views.lazyView(PassengerTripTotalFactory(this, 0))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set with no finishing check, so all views here are resolved only after this
        // call.
        IntentLauncher.setControllerContent(this, 2131558636)
    }
}
