/*
 * Activity implementing TransactionsView whose onCreate sets its layout and pads the container for
 * the top inset; the view model, adapter and views are built lazily on first read.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.lanviren.taxi.passenger.R
import contract.TransactionsView
import ui.IntentLauncher as ActivityViewUtils

class CustomerTransactionsActivity : BaseActivity(), TransactionsView {

    /**
     * NONE skips locking, so these delegates must only be read from the main thread.
     */
    val transactionsViewModel by lazy(LazyThreadSafetyMode.NONE) { viewModel() }
    val transactionsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        CustomerTransactionsAdapter(this)
    }

    /**
     * Reading these before onCreate sets the layout would cache a missing view for good.
     */
    val emptyView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.emptyView) }
    val toolbar by lazy(LazyThreadSafetyMode.NONE) { findViewById<MaterialToolbar>(R.id.toolbar) }
    val progressBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<LinearProgressIndicator>(R.id.progressBar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityViewUtils.setLayout(this, R.layout.customer_transactions_activity)
        // Runs after setLayout so the container id can resolve in that layout.
        ActivityViewUtils.applyTopInsetPadding(this, R.id.layoutContainer)
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field on the activity class for Java callers.
         */
        @JvmField
        val defaultIndex = 0
    }
}
