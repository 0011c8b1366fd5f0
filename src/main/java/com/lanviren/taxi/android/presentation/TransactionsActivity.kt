package com.lanviren.taxi.android.presentation

import android.os.Bundle
import base.BaseActivity
import screens.TransactionFactory
import ui.rows.SectionRow
import ui.IntentLauncher

class TransactionsActivity : BaseActivity(), SectionRow {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentView(this, 2131558709)
        // Runs after setContentView so the view that gets top inset padding is already inflated.
        IntentLauncher.applyTopInsetPadding(this, 2131362882)
    }

    /**
     * Each router is created on first access without locking; the Int picks the branch in
     * TransactionFactory.
     */
    private val router by lazy(LazyThreadSafetyMode.NONE, TransactionFactory(this, 3))
    private val reasonRouter by lazy(LazyThreadSafetyMode.NONE, TransactionFactory(this, 1))
    private val webVerificationRouter by lazy(LazyThreadSafetyMode.NONE, TransactionFactory(this, 4))
    private val deletePaymentMethodRouter by lazy(LazyThreadSafetyMode.NONE, TransactionFactory(this, 0))
    private val checkoutRouter by lazy(LazyThreadSafetyMode.NONE, TransactionFactory(this, 2))

    companion object {
        const val DEFAULT_FILTER = 0
    }
}
