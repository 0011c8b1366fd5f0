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

    private val accountPart0 by lazy(LazyThreadSafetyMode.NONE, PaymentAccountViewProvider(this, 0))
    private val accountPart1 by lazy(LazyThreadSafetyMode.NONE, PaymentAccountViewProvider(this, 1))
    private val accountPart3 by lazy(LazyThreadSafetyMode.NONE, PaymentAccountViewProvider(this, 3))
    private val accountPart4 by lazy(LazyThreadSafetyMode.NONE, PaymentAccountViewProvider(this, 4))
    private val accountPart5 by lazy(LazyThreadSafetyMode.NONE, PaymentAccountViewProvider(this, 5))
    private val accountPart6 by lazy(LazyThreadSafetyMode.NONE, PaymentAccountViewProvider(this, 6))
    private val accountPart7 by lazy(LazyThreadSafetyMode.NONE, PaymentAccountViewProvider(this, 7))
    private val accountPart8 by lazy(LazyThreadSafetyMode.NONE, PaymentAccountViewProvider(this, 8))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_payment_account_details)
    }
}
