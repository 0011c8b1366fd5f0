/*
 * Shows the coupon top-up screen by inflating wallet_top_up_fragment after base setup. Its three
 * values come from TopUpCouponViewsFactory indices 2, 1 and 0 in declaration order, each built
 * once on first read without synchronization.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher
import app.passenger.ui.TopUpCouponViewsFactory
import topup.TopUpHost

class CustomerTopUpByCouponActivity : BaseActivity(), TopUpHost {
    val lazyFirst by lazy(LazyThreadSafetyMode.NONE, TopUpCouponViewsFactory(this, 2))
    val lazySecond by lazy(LazyThreadSafetyMode.NONE, TopUpCouponViewsFactory(this, 1))
    val lazyThird by lazy(LazyThreadSafetyMode.NONE, TopUpCouponViewsFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.wallet_top_up_fragment)
    }
}
