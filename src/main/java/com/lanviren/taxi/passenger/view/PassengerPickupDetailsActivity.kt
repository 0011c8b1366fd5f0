/*
 * Backs the pickup details screen with three input views and a done button, each a lazy built by
 * PickupDetailsViewsFactory on first read; onCreate only sets the layout.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.ScreenActivity
import app.passenger.ui.PickupDetailsViewsFactory
import ui.IntentLauncher
import app.pickupdetails.PickupDetailsView

class PassengerPickupDetailsActivity : ScreenActivity(), PickupDetailsView {
    /**
     * NONE mode skips locking, so these lazies must be read from a single thread, the UI thread
     * that owns the views.
     */
    val addressView = lazy(LazyThreadSafetyMode.NONE, PickupDetailsViewsFactory(this, 1))
    val commentView = lazy(LazyThreadSafetyMode.NONE, PickupDetailsViewsFactory(this, 0))
    val entranceView = lazy(LazyThreadSafetyMode.NONE, PickupDetailsViewsFactory(this, 2))
    /** The fields and the done button, as the pickup details screen reads them (ProjectionFunction kinds 9 to 11). */
    @JvmField
    val detailsField: Lazy<Any?> = addressView
    /**
     * commentField is the same Lazy object as commentView, so whichever is read first builds the
     * view once for both.
     */
    @JvmField
    val commentField: Lazy<Any?> = commentView
    @JvmField
    val doneButton = lazy(LazyThreadSafetyMode.NONE, PickupDetailsViewsFactory(this, 3))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setScreenContent(this, 2131558620)
    }
}
