/*
 * Shows the add-promo screen by inflating profile_account_details_fragment after base setup. Its
 * two values come from PromoViewsFactory indices 1 and 0, each built once on first read without
 * synchronization.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher
import app.checkout2.CheckoutView
import screens.PromoViewsFactory

class PassengerAddPromoActivity : BaseActivity(), CheckoutView {
    val lazyFirst by lazy(LazyThreadSafetyMode.NONE, PromoViewsFactory(this, 1))
    val lazySecond by lazy(LazyThreadSafetyMode.NONE, PromoViewsFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.profile_account_details_fragment)
    }
}
