/*
 * Presents the payment method choice as a form with a payment list, an add-card button and a
 * title, each a NONE-mode lazy from PaymentComponentFactory.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.FormActivity
import app.passenger.ui.PaymentComponentFactory
import ui.IntentLauncher
import app.selectpayment.SelectPaymentView

class PassengerSelectPaymentActivity : FormActivity(), SelectPaymentView {
    val paymentList = lazy(LazyThreadSafetyMode.NONE, PaymentComponentFactory(this, 0))
    val addCardButton = lazy(LazyThreadSafetyMode.NONE, PaymentComponentFactory(this, 1))
    val titleView = lazy(LazyThreadSafetyMode.NONE, PaymentComponentFactory(this, 2))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setFormContent(this, 2131558624)
        // Both buttons are set up after the form layout is set, and there is no isFinishing check
        // before this point.
        setupButton(2131362696)
        setupButton(2131362697)
    }
}
