/*
 * Lets the passenger pick a point on a map, using eight lazily resolved parts and a map presenter
 * that takes selection listeners. onCreate sets the layout, attaches the activity callback and
 * gives the presenter its focus image. On each resume, onResume queues a one-time pre-draw action,
 * but only while layoutHandled is false and the watched view is visible.
 */
package com.lanviren.taxi.passenger.view

import actions.PreDrawAction
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.presentation3.NavigationActivity
import app.presentation3.BaseScreenFragment as MapPresenter
import app.datastore.ViewHolderCreator as ActivityCallback
import app.passenger.ui.SelectOnMapComponentFactory
import ui.IntentLauncher
import app.maps.marker.SelectionListener
import androidx.core.view.OneShotPreDrawListener
import selectonmap.SelectOnMapView
import ui.Views

class PassengerSelectOnMapActivity : NavigationActivity(), SelectOnMapView {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val addressView by Views.lazyView(SelectOnMapComponentFactory(this, 7))
    val confirmButton by Views.lazyView(SelectOnMapComponentFactory(this, 3))
    val pinView by Views.lazyView(SelectOnMapComponentFactory(this, 0))
    val shadowView by Views.lazyView(SelectOnMapComponentFactory(this, 1))
    val searchButton by Views.lazyView(SelectOnMapComponentFactory(this, 5))
    val myLocationButton by Views.lazyView(SelectOnMapComponentFactory(this, 4))
    val titleView by Views.lazyView(SelectOnMapComponentFactory(this, 2))
    val mapPresenter by Views.lazyView(SelectOnMapComponentFactory(this, 6))
    /**
     * Nothing in this class sets this flag, so while it stays false, every onResume with the view
     * visible queues another action.
     */
    var layoutHandled: Boolean = false

    override fun addSelectionListener(callback: SelectionListener) {
        (mapPresenter as MapPresenter).whenReady(callback)
    }

    public override fun onResume() {
        super.onResume()
        val view: View = findViewById(2131362689)!!
        // A visibility of 0 is View.VISIBLE; OneShotPreDrawListener runs the action once before
        // the view's next draw and then removes itself.
        if (!layoutHandled && view.visibility == 0) {
            OneShotPreDrawListener.add(view, PreDrawAction(view, this, view))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setControllerContent(this, 2131558623)
        IntentLauncher.attachCallback(this, ActivityCallback(this, 9))
        (mapPresenter as MapPresenter).setFocusImage(findViewById<ImageView>(2131362692))
    }
}
