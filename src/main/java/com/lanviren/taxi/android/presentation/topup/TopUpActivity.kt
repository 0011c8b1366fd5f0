/*
 * Sets the activity_top_up layout and exposes six public parts, which TopUpViewFactory builds for
 * indices 0 to 5. Their declaration order does not matter, because each part is created on its
 * first read.
 */
package com.lanviren.taxi.android.presentation.topup

import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.android.R
import payment.flow.PaymentScreen
import ui.IntentLauncher
import app.ui.views.TopUpViewFactory

class TopUpActivity : BaseActivity(), PaymentScreen {

    /**
     * The first read invokes the factory once and caches the result for later reads. Mode NONE
     * adds no locking, so all reads belong on one thread.
     */
    val topUpPart5 by lazy(LazyThreadSafetyMode.NONE, TopUpViewFactory(this, 5))
    val topUpPart1 by lazy(LazyThreadSafetyMode.NONE, TopUpViewFactory(this, 1))
    val topUpPart0 by lazy(LazyThreadSafetyMode.NONE, TopUpViewFactory(this, 0))
    val topUpPart3 by lazy(LazyThreadSafetyMode.NONE, TopUpViewFactory(this, 3))
    val topUpPart2 by lazy(LazyThreadSafetyMode.NONE, TopUpViewFactory(this, 2))
    val topUpPart4 by lazy(LazyThreadSafetyMode.NONE, TopUpViewFactory(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentLayout(this, R.layout.activity_top_up)
    }
}
