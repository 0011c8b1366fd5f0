package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher
import funds.NotEnoughFundsHost
import app.passenger.ui.NotEnoughFundsViewsFactory

/**
 * Not-enough-funds screen. The four lazies cover factory indices 0 to 3, listed out of numeric
 * order.
 */
class CustomerNotEnoughFoundsActivity : BaseActivity(), NotEnoughFundsHost {
    /**
     * Indices must stay distinct, because each one selects a different value from the factory.
     */
    val lazyFirst by lazy(LazyThreadSafetyMode.NONE, NotEnoughFundsViewsFactory(this, 2))
    val lazySecond by lazy(LazyThreadSafetyMode.NONE, NotEnoughFundsViewsFactory(this, 1))
    val lazyThird by lazy(LazyThreadSafetyMode.NONE, NotEnoughFundsViewsFactory(this, 3))
    val lazyFourth by lazy(LazyThreadSafetyMode.NONE, NotEnoughFundsViewsFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.wallet_wrong_amount_fragment)
    }
}
