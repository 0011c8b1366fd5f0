package com.lanviren.taxi.android.presentation

import android.os.Bundle
import confirmation.ConfirmationContract
import base.BaseActivity
import screens.ConfirmationFactory
import ui.IntentLauncher

class TopUpConfirmationActivity : BaseActivity(), ConfirmationContract {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the layout without inset handling, unlike the bottom sheet screens.
        IntentLauncher.setContentView(this, 2131558718)
    }

    /**
     * Routers are created lazily on the main thread; the Int chooses the factory branch, whose
     * numbering differs from the declaration order.
     */
    private val confirmationRouter by lazy(LazyThreadSafetyMode.NONE, ConfirmationFactory(this, 3))
    private val confirmPaymentMethodRouter by lazy(LazyThreadSafetyMode.NONE, ConfirmationFactory(this, 0))
    private val webVerificationRouter by lazy(LazyThreadSafetyMode.NONE, ConfirmationFactory(this, 1))
    private val checkoutRouter by lazy(LazyThreadSafetyMode.NONE, ConfirmationFactory(this, 2))
}
