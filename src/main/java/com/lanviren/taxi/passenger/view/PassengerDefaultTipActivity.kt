/*
 * Shows the default-tip screen as a bottom sheet whose background, tips and dialog views
 * DefaultTipFactory creates on first read, one index per field.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import app.presentation3.BottomSheetActivity
import layout.ActivityLayouts
import app.passenger.ui.DefaultTipFactory
import tip.DefaultTipScreen

class PassengerDefaultTipActivity : BottomSheetActivity(), DefaultTipScreen {

    /**
     * lazy with LazyThreadSafetyMode.NONE does no locking, so these values must be read from a
     * single thread.
     */
    @JvmField
    val background = lazy(LazyThreadSafetyMode.NONE, DefaultTipFactory(this, 0))

    @JvmField
    val tipsView = lazy(LazyThreadSafetyMode.NONE, DefaultTipFactory(this, 1))

    @JvmField
    val dialogView = lazy(LazyThreadSafetyMode.NONE, DefaultTipFactory(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is already finishing after super.onCreate, the sheet layout and the
        // inset margin are skipped.
        if (isFinishing) {
            return
        }

        ActivityLayouts.setLayoutWithSheet(this, 2131558615)
        applyInsetMargin(2131362076)
    }
}
