package com.lanviren.taxi.passenger.view

import android.os.Bundle
import android.view.View
import base.ScreenActivity
import app.passenger.ui.TripInfoViewSupplier
import ui.IntentLauncher
import androidx.core.view.OneShotPreDrawListener
import state.BooleanFlag
import app.dispatch3.MultiTaskRunnable
import tripinfo.TripInfoView
import ui.Views

/**
 * Read-only details of a past trip.
 */
class PassengerTripInfoActivity : ScreenActivity(), TripInfoView {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val pickupAddressView by Views.lazyView(TripInfoViewSupplier(this, 17))
    val dropoffAddressView by Views.lazyView(TripInfoViewSupplier(this, 12))
    val dateView by Views.lazyView(TripInfoViewSupplier(this, 13))
    val priceView by Views.lazyView(TripInfoViewSupplier(this, 4))
    val paymentView by Views.lazyView(TripInfoViewSupplier(this, 10))
    val driverNameView by Views.lazyView(TripInfoViewSupplier(this, 15))
    val driverPhotoView by Views.lazyView(TripInfoViewSupplier(this, 5))
    val vehicleView by Views.lazyView(TripInfoViewSupplier(this, 16))
    val plateView by Views.lazyView(TripInfoViewSupplier(this, 14))
    val ratingView by Views.lazyView(TripInfoViewSupplier(this, 20))
    val distanceView by Views.lazyView(TripInfoViewSupplier(this, 9))
    val durationView by Views.lazyView(TripInfoViewSupplier(this, 7))
    val statusView by Views.lazyView(TripInfoViewSupplier(this, 11))
    val notesView by Views.lazyView(TripInfoViewSupplier(this, 18))
    val tipsView by Views.lazyView(TripInfoViewSupplier(this, 19))
    val receiptButton by Views.lazyView(TripInfoViewSupplier(this, 8))
    val supportButton by Views.lazyView(TripInfoViewSupplier(this, 0))
    val rebookButton by Views.lazyView(TripInfoViewSupplier(this, 1))
    val shareButton by Views.lazyView(TripInfoViewSupplier(this, 2))
    val mapView by Views.lazyView(TripInfoViewSupplier(this, 3))
    val headerTitleView by Views.lazyView(TripInfoViewSupplier(this, 6))

    // The same views again as the trip details presenter's fields read them (ScreenDataMapper
    // kinds 2, 4, 5, 7 and 15 to 21), each its own lazily built widget over the view.
    @JvmField val headerField = Views.lazyView(TripInfoViewSupplier(this, 17))
    @JvmField val dateField = Views.lazyView(TripInfoViewSupplier(this, 12))
    @JvmField val timeField = Views.lazyView(TripInfoViewSupplier(this, 13))
    @JvmField val actions = Views.lazyView(TripInfoViewSupplier(this, 18))
    @JvmField val priceField = Views.lazyView(TripInfoViewSupplier(this, 8))
    @JvmField val feeField = Views.lazyView(TripInfoViewSupplier(this, 6))
    @JvmField val totalField = Views.lazyView(TripInfoViewSupplier(this, 19))
    @JvmField val statusField = Views.lazyView(TripInfoViewSupplier(this, 0))
    @JvmField val ratingText = Views.lazyView(TripInfoViewSupplier(this, 1))
    @JvmField val driverField = Views.lazyView(TripInfoViewSupplier(this, 2))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setScreenContent(this, 2131558630)
        val content = findViewById<View>(2131362918)
        val header = findViewById<View>(2131362919)
        val buttons = findViewById<View>(2131362917)
        // The flag starts from 0 and is then set true before being handed to the runnable.
        val headerAnimation = BooleanFlag(0).apply { value = true }
        // The runnable gets the flag, the buttons and the header plus a task selector of 3, and is
        // scheduled on the content view, so it runs after that view is laid out rather than during
        // onCreate.
        OneShotPreDrawListener.add(content!!, MultiTaskRunnable(headerAnimation, buttons, header, 3))
    }
}
