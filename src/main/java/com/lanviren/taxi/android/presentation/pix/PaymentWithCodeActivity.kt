package com.lanviren.taxi.android.presentation.pix

import android.os.Bundle
import base.BaseActivity
import app.codes.CodeActionHost
import com.lanviren.taxi.android.R
import lazyutil.Lazies as LazyFactory
import progress.ProgressFactory
import ui.IntentLauncher

class PaymentWithCodeActivity : BaseActivity(), CodeActionHost {

    /**
     * Each part is built lazily by index through one factory, so declaration order does not decide
     * creation order; the first access does.
     */
    private val paymentPart3 by LazyFactory.create(ProgressFactory(this, 3))
    private val paymentPart2 by LazyFactory.create(ProgressFactory(this, 2))
    private val paymentPart4 by LazyFactory.create(ProgressFactory(this, 4))
    private val paymentPart0 by LazyFactory.create(ProgressFactory(this, 0))
    private val paymentPart1 by LazyFactory.create(ProgressFactory(this, 1))

    private val paymentPart5 by LazyFactory.create(ProgressFactory(this, 5))

    private val paymentPart6 by LazyFactory.create(ProgressFactory(this, 6))

    /**
     * The content layout is set only after super.onCreate, so the base activity is set up before
     * any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentLayout(this, R.layout.activity_pix_payment_withcode)
    }
}
