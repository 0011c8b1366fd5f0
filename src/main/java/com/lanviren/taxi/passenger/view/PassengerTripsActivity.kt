package com.lanviren.taxi.passenger.view

import android.os.Bundle
import app.passenger.ui.TripsComponentFactory
import base.BaseActivity
import com.lanviren.taxi.passenger.R
import triplist.TripsHost
import ui.IntentLauncher
import ui.Views

/**
 * The passenger's trips: the trips list and the view shown when there are none, each built on
 * first read by [TripsComponentFactory].
 */
class PassengerTripsActivity : BaseActivity(), TripsHost {

    @JvmField
    val summaryView = Views.lazyView(TripsComponentFactory(this, 1))

    @JvmField
    val emptyView = Views.lazyView(TripsComponentFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_passenger_trips)
    }
}
