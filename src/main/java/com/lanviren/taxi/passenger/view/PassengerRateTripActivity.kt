/*
 * Supplies the trip rating screen's thirteen views through RateTripView, each a Views.lazyView
 * delegate over PassengerRateTripFactory with its own number.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import app.presentation3.NavigationActivity
import app.passenger.ui.PassengerRateTripFactory
import ui.IntentLauncher
import ratetrip.RateTripView
import ui.Views

class PassengerRateTripActivity : NavigationActivity(), RateTripView {
    /**
     * None of these delegates is read in onCreate, so each view is built on its first read by
     * whatever uses the RateTripView.
     */
    val ratingBar by Views.lazyView(PassengerRateTripFactory(this, 11))
    val commentInput by Views.lazyView(PassengerRateTripFactory(this, 12))
    val driverNameView by Views.lazyView(PassengerRateTripFactory(this, 3))
    val driverPhotoView by Views.lazyView(PassengerRateTripFactory(this, 4))
    val titleView by Views.lazyView(PassengerRateTripFactory(this, 2))
    val tagsList by Views.lazyView(PassengerRateTripFactory(this, 5))
    val tipsView by Views.lazyView(PassengerRateTripFactory(this, 6))
    val tipAmountView by Views.lazyView(PassengerRateTripFactory(this, 7))
    val submitButton by Views.lazyView(PassengerRateTripFactory(this, 8))
    val skipButton by Views.lazyView(PassengerRateTripFactory(this, 9))
    val vehicleView by Views.lazyView(PassengerRateTripFactory(this, 10))
    val priceView by Views.lazyView(PassengerRateTripFactory(this, 0))
    val dateView by Views.lazyView(PassengerRateTripFactory(this, 1))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the layout with no isFinishing check, and onCreate does nothing else.
        IntentLauncher.setControllerContent(this, 2131558621)
    }
}
