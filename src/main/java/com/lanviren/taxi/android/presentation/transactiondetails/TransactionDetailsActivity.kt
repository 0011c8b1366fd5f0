/*
 * Sets the activity_transaction_details layout and keeps four public parts built by
 * DetailsViewFactory for indices 0 to 3. Each part is created only when something first reads it.
 */
package com.lanviren.taxi.android.presentation.transactiondetails

import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.android.R
import app.transactiondetails.DetailsViewFactory
import transactions.TransactionDetailsHost
import ui.IntentLauncher

class TransactionDetailsActivity : BaseActivity(),
    TransactionDetailsHost {

    /**
     * With LazyThreadSafetyMode.NONE the factory runs once, on first read, with no locking, so
     * access must stay on one thread.
     */
    val transactionPart3 by lazy(LazyThreadSafetyMode.NONE, DetailsViewFactory(this, 3))
    val transactionPart2 by lazy(LazyThreadSafetyMode.NONE, DetailsViewFactory(this, 2))
    val transactionPart1 by lazy(LazyThreadSafetyMode.NONE, DetailsViewFactory(this, 1))
    val transactionPart0 by lazy(LazyThreadSafetyMode.NONE, DetailsViewFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentLayout(this, R.layout.activity_transaction_details)
    }
}
