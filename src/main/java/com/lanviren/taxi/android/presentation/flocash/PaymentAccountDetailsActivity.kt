package com.lanviren.taxi.android.presentation.flocash

import android.os.Bundle
import app.payment.flocash.PaymentAccountViewProvider
import base.BaseActivity
import com.lanviren.taxi.android.R
import ui.IntentLauncher

/**
 * Payment account details screen; each part is built on first read by
 * [PaymentAccountViewProvider] from its index (0 to 8).
 */
class PaymentAccountDetailsActivity : BaseActivity() {

    /** The account number block; indices 1, 6 and 7 read its inner views. */
    @JvmField
    val accountNumberView = lazy(LazyThreadSafetyMode.NONE, PaymentAccountViewProvider(this, 2))

    /** The parts by index (0 to 8), as the contact form's presenters read them (ContactFormView.part). */
    @JvmField
    val parts: Array<Lazy<Any>> = Array(9) {
        if (it == 2) accountNumberView else lazy(LazyThreadSafetyMode.NONE, PaymentAccountViewProvider(this, it))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_payment_account_details)
    }
}
