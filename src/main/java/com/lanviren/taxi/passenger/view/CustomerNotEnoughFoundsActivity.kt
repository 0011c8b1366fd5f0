package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher
import funds.NotEnoughFundsHost
import app.passenger.ui.NotEnoughFundsViewsFactory
import app.widget.ButtonWidget
import app.widget.TextViewWidget
import ui.Views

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

    /** The wallet's balance, the payment method and the two buttons (CallbackFactory 23 to 26). */
    val balanceText = Views.lazyView<Any> { TextViewWidget(this, R.id.top_up_balance) }
    val methodText = Views.lazyView<Any> { TextViewWidget(this, R.id.top_up_method) }
    val topUpButton = Views.lazyView<Any> { ButtonWidget(this, R.id.top_up_button) }
    val changeMethodButton = Views.lazyView<Any> { ButtonWidget(this, R.id.top_up_change_method) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.wallet_wrong_amount_fragment)
    }
}
