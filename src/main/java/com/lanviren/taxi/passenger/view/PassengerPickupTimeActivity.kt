/*
 * Holds the pickup time form's views as public lazies, each built on first read by
 * PickupTimeViewsFactory from its number; onCreate sets the form layout and sets up two buttons.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.FormActivity
import app.passenger.ui.PickupTimeViewsFactory
import ui.IntentLauncher
import app.pickuptime.PickupTimeView

class PassengerPickupTimeActivity : FormActivity(), PickupTimeView {
    /**
     * Each lazy uses NONE mode, which takes no lock, so it must be read only on the UI thread.
     */
    val dateView = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 2))
    val timeView = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 4))
    val titleView = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 5))
    val datePicker = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 1))
    @JvmField
    val timePicker = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 5))
    @JvmField
    val confirmButton = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 0))
    /** The date and time buttons, the title and the subtitle the screen reads (ProjectionFunction kinds 13, 14, 17, 18). */
    @JvmField
    val dateButton = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 6))
    @JvmField
    val timeButton = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 7))
    @JvmField
    val titleText = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 8))
    @JvmField
    val subtitleText = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 9))
    /** The pre-order texts (PreorderView, ProjectionFunction kinds 30 to 34). */
    @JvmField
    val toolbarText = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 10))
    @JvmField
    val preorderTitle = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 11))
    @JvmField
    val preorderSubtitle = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 12))
    @JvmField
    val actionText = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 13))
    @JvmField
    val hintText = lazy(LazyThreadSafetyMode.NONE, PickupTimeViewsFactory(this, 14))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops before the layout is set when the superclass's onCreate has already finished the
        // activity.
        if (isFinishing) {
            return
        }
        IntentLauncher.setFormContent(this, 2131558641)
        // Both buttons are set up only after the form layout is in place, so any lookup by their
        // ids can find views in it.
        setupButton(2131361959)
        setupButton(2131362468)
    }
}
