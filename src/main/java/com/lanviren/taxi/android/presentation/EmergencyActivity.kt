/*
 * Bottom-sheet activity that sets its layout with insets in onCreate and then applies an inset
 * margin. It also exposes five routers, each built lazily by EmergencyScreenFactory with its own
 * kind number.
 */
package com.lanviren.taxi.android.presentation

import android.os.Bundle
import app.messaging.CheckoutContract
import app.presentation3.BottomSheetActivity
import app.presentation3.EmergencyScreenFactory
import ui.IntentLauncher

class EmergencyActivity : BottomSheetActivity(), CheckoutContract {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentViewWithInsets(this, 2131558506)
        applyInsetMargin(2131362157)
    }

    /**
     * NONE skips locking, so these must be read from one thread; the kind numbers do not follow
     * declaration order (kind 3 comes before 2).
     */
    val setEmergencyModeRouter by lazy(LazyThreadSafetyMode.NONE, EmergencyScreenFactory(this, 0))
    val checkoutRouter by lazy(LazyThreadSafetyMode.NONE, EmergencyScreenFactory(this, 1))
    val webVerificationRouter by lazy(LazyThreadSafetyMode.NONE, EmergencyScreenFactory(this, 3))
    val confirmPaymentMethodRouter by lazy(LazyThreadSafetyMode.NONE, EmergencyScreenFactory(this, 2))
    val deletePaymentMethodRouter by lazy(LazyThreadSafetyMode.NONE, EmergencyScreenFactory(this, 4))
}
