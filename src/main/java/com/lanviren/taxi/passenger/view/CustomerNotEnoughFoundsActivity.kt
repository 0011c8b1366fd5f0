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
     * The screen reads them as its title and hint texts and its two info values.
     */
    @JvmField
    val primaryText = lazy(LazyThreadSafetyMode.NONE, NotEnoughFundsViewsFactory(this, 2))
    @JvmField
    val secondaryText = lazy(LazyThreadSafetyMode.NONE, NotEnoughFundsViewsFactory(this, 1))
    @JvmField
    val primaryValue = lazy(LazyThreadSafetyMode.NONE, NotEnoughFundsViewsFactory(this, 3))
    @JvmField
    val secondaryValue = lazy(LazyThreadSafetyMode.NONE, NotEnoughFundsViewsFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.wallet_wrong_amount_fragment)
    }
}
