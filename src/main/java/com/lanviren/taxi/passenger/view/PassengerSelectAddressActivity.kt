/*
 * Shows the address search screen: a search view and an address list, each a NONE-mode lazy built
 * by SelectAddressViewsFactory, plus the layout that onCreate sets.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.ScreenActivity
import app.passenger.ui.SelectAddressViewsFactory
import ui.IntentLauncher
import selectaddress.SelectAddressView

class PassengerSelectAddressActivity : ScreenActivity(), SelectAddressView {
    val searchView = lazy(LazyThreadSafetyMode.NONE, SelectAddressViewsFactory(this, 0))
    val addressList = lazy(LazyThreadSafetyMode.NONE, SelectAddressViewsFactory(this, 1))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips setting the layout if the activity is already finishing.
        if (isFinishing) {
            return
        }
        IntentLauncher.setScreenContent(this, 2131558622)
    }
}
