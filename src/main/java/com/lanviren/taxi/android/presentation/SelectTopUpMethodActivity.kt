/*
 * Bottom-sheet activity that sets its layout with insets and an inset margin in onCreate. It holds
 * two private routers, built lazily by TopUpMethodFactory with kinds 0 and 1.
 */
package com.lanviren.taxi.android.presentation

import android.os.Bundle
import app.presentation3.BottomSheetActivity
import app.presentation3.TopUpMethodFactory
import topupmethod.SelectTopUpMethodView
import ui.IntentLauncher

class SelectTopUpMethodActivity : BottomSheetActivity(), SelectTopUpMethodView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentViewWithInsets(this, 2131558682)
        applyInsetMargin(2131362700)
    }

    /**
     * Each router is built on first access, without locking.
     */
    private val selectTopUpMethodRouter by lazy(LazyThreadSafetyMode.NONE, TopUpMethodFactory(this, 0))
    private val newPaymentMethodRouter by lazy(LazyThreadSafetyMode.NONE, TopUpMethodFactory(this, 1))
}
