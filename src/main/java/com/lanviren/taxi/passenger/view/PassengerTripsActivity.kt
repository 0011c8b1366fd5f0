package com.lanviren.taxi.passenger.view

import android.os.Bundle
import android.view.View
import app.passenger.ui.MapItemViewHolder
import app.presentation3.NavigationActivity
import app.passenger.ui.SingleItemViewHolder
import app.passenger.ui.TripsComponentFactory
import app.recycler.RecyclerViewHolder
import app.trips.IndexedFunction
import com.lanviren.taxi.passenger.R
import triplist.TripsHost
import ui.IntentLauncher
import ui.Views

/**
 * The passenger's trips: the trips list and the view shown when there are none, each built on
 * first read by [TripsComponentFactory].
 */
class PassengerTripsActivity : NavigationActivity(), TripsHost {

    @JvmField
    val summaryView = Views.lazyView(TripsComponentFactory(this, 1))

    @JvmField
    val emptyView = Views.lazyView(TripsComponentFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_passenger_trips)
    }

    /** Section titles get a one-label row; each trip a row with its map. */
    fun createViewHolder(type: IndexedFunction, inflater: (Int) -> View): RecyclerViewHolder =
        when (type) {
            IndexedFunction.HEADER -> SingleItemViewHolder(inflater(R.layout.item_trips_header))
            IndexedFunction.TRIP -> MapItemViewHolder(inflater(R.layout.item_trips_trip))
        }

    companion object {
        @JvmStatic
        fun createViewHolder(activity: PassengerTripsActivity, type: IndexedFunction, inflater: (Int) -> View): RecyclerViewHolder =
            activity.createViewHolder(type, inflater)
    }
}
