/*
 * Hosts stop editing in a bottom sheet. Its four views are unsynchronized lazy values that
 * StopsScreenFactory builds on first read. onCreate sets the sheet layout and the inset margins
 * only while the activity is not finishing.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import app.presentation3.BottomSheetActivity
import layout.ActivityLayouts
import app.passenger.ui.StopsScreenFactory
import app.ui.flow.StopsHost

class PassengerEditStopsActivity : BottomSheetActivity(), StopsHost {

    @JvmField
    val recyclerView = lazy(LazyThreadSafetyMode.NONE, StopsScreenFactory(this, 0))

    @JvmField
    val addWaypointView = lazy(LazyThreadSafetyMode.NONE, StopsScreenFactory(this, 1))

    @JvmField
    val doneButton = lazy(LazyThreadSafetyMode.NONE, StopsScreenFactory(this, 3))

    @JvmField
    val titleView = lazy(LazyThreadSafetyMode.NONE, StopsScreenFactory(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) {
            return
        }

        ActivityLayouts.setLayoutWithSheet(this, 2131558616)
        // Inset margins are applied to two separate views, each found by its own id.
        applyInsetMargin(2131362147)
        applyInsetMargin(2131362148)
    }
}
