package com.lanviren.taxi.android.presentation.flocash

import android.os.Bundle
import app.payment.flocash.FlocashViewFactory
import base.BaseActivity
import com.lanviren.taxi.android.R
import ui.IntentLauncher

/**
 * Flocash payment screen: a plain text and an HTML text, each built on first read by
 * [FlocashViewFactory] from its index.
 */
class FlocashPaymentActivity : BaseActivity() {

    @JvmField
    val viewModel = lazy(LazyThreadSafetyMode.NONE, FlocashViewFactory(this, 1))

    @JvmField
    val navigator = lazy(LazyThreadSafetyMode.NONE, FlocashViewFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_flocash_payment)
    }
}
