/*
 * Hosts waypoint editing with a toolbar layout and unsynchronized lazy views from
 * EditWaypointsViewsFactory. Listeners registered through ActivityLayouts are dropped each time
 * the activity pauses.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.BaseActivity
import layout.ActivityLayouts
import app.passenger.ui.EditWaypointsViewsFactory
import routeinput.RouteListener

class PassengerEditWaypointsActivity : BaseActivity(), RouteListener {

    @JvmField
    val toolbarView = lazy(LazyThreadSafetyMode.NONE, EditWaypointsViewsFactory(this, 0))

    @JvmField
    val listView = lazy(LazyThreadSafetyMode.NONE, EditWaypointsViewsFactory(this, 2))

    @JvmField
    val deleteListener = lazy(LazyThreadSafetyMode.NONE, EditWaypointsViewsFactory(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) {
            return
        }

        ActivityLayouts.setLayoutWithToolbar(this, 2131558617)
    }

    override fun onPause() {
        // This runs before super.onPause and on every pause, not only when the activity is
        // finishing.
        ActivityLayouts.unregisterListeners(this)
        super.onPause()
    }
}
