/*
 * Shows the trip total screen through TripTotalContract, using thirteen delegated views from
 * PassengerTripTotalFactory. It also holds twelve public lazies that wrap widgets around layout
 * ids for the presenter. Each lazy builds its widget only on first read, so none is built before
 * something asks for it. onCreate sets the layout and does nothing else.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import app.presentation3.NavigationActivity
import app.passenger.ui.PassengerTripTotalFactory
import ui.IntentLauncher
import app.triptotal.TripTotalContract as TripTotalView
import ui.Views
import app.adapter.SectionAdapterConfig
import app.passenger.TripSummaryView
import app.widget.ButtonWidget
import app.widget.ImageDataWidget
import app.widget.TextViewWidget
import app.widget.ViewField
import com.lanviren.taxi.passenger.R

class PassengerTripTotalActivity : NavigationActivity(), TripTotalView {
    /**
     * A delegated property hides its Lazy, so the view is built on the first read of totalView,
     * using the factory number given here.
     */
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

    /** The trip screen's parts as its presenter reads them (ActivityResolver 14 to 29). */
    @JvmField
    val summaryView = Views.lazyView<Any> { TripSummaryView(this, R.id.trip_total_summary) }
    /**
     * Each of these is typed Lazy<Any>, so a reader gets back Any and must cast it to the widget
     * type it expects.
     */
    @JvmField
    val subtitleView = Views.lazyView<Any> { TextViewWidget(this, R.id.trip_total_subtitle) }
    /** The trip's rows: a title over a subtitle each. */
    @JvmField
    val itemsAdapter = Views.lazyView<Any> { SectionAdapterConfig(this, R.id.trip_total_items) }
    /**
     * Each widget is given the activity and its layout id; the lambda runs at most once, on the
     * first value read.
     */
    @JvmField
    val inputField = Views.lazyView<Any> { ViewField(this, R.id.trip_total_input) }
    @JvmField
    val primaryButton = Views.lazyView<Any> { ButtonWidget(this, R.id.trip_total_primary_button) }
    @JvmField
    val imageWidget = Views.lazyView<Any> { ImageDataWidget(this, R.id.trip_total_image) }
    @JvmField
    val captionView = Views.lazyView<Any> { TextViewWidget(this, R.id.trip_total_caption) }
    @JvmField
    val valueView = Views.lazyView<Any> { TextViewWidget(this, R.id.trip_total_value) }
    @JvmField
    val noteView = Views.lazyView<Any> { TextViewWidget(this, R.id.trip_total_note_text) }
    @JvmField
    val secondaryButton = Views.lazyView<Any> { ButtonWidget(this, R.id.trip_total_secondary_button) }
    @JvmField
    val tertiaryButton = Views.lazyView<Any> { ButtonWidget(this, R.id.trip_total_tertiary_button) }
    /** The trip details button (RequestMapper 0). */
    @JvmField
    val tripDetailsButton = Views.lazyView<Any> { ButtonWidget(this, R.id.trip_total_details_button) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the only step of onCreate, with no isFinishing check; every view above is built
        // later, on demand.
        IntentLauncher.setControllerContent(this, 2131558636)
    }
}
