/*
 * Shows the coupons screen from the coupons_fragment layout after base setup, with five values
 * each built once, on first read, by CustomerCouponsFactory.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher
import app.deck.ViewMarker
import app.passenger.ui.CustomerCouponsFactory

class CustomerCouponsActivity : BaseActivity(), ViewMarker {
    /**
     * Factory indices run 1, 2, 3, 4, 0 in declaration order; NONE mode skips synchronization, so
     * first reads must come from one thread.
     */
    val lazyFirst by lazy(LazyThreadSafetyMode.NONE, CustomerCouponsFactory(this, 1))
    val lazySecond by lazy(LazyThreadSafetyMode.NONE, CustomerCouponsFactory(this, 2))
    val lazyThird by lazy(LazyThreadSafetyMode.NONE, CustomerCouponsFactory(this, 3))
    val lazyFourth by lazy(LazyThreadSafetyMode.NONE, CustomerCouponsFactory(this, 4))
    val lazyFifth by lazy(LazyThreadSafetyMode.NONE, CustomerCouponsFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.coupons_fragment)
    }
}
