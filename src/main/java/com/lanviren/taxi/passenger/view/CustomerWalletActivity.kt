package com.lanviren.taxi.passenger.view

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher
import app.passenger.ui.SnapScrollListener
import app.passenger.ui.WalletViewFactory
import app.items.WalletRouter

/**
 * Wallet screen with three lazies at factory indices 0 to 2.
 */
class CustomerWalletActivity : BaseActivity(), WalletRouter {
    val lazyFirst by lazy(LazyThreadSafetyMode.NONE, WalletViewFactory(this, 1))
    val lazySecond by lazy(LazyThreadSafetyMode.NONE, WalletViewFactory(this, 2))
    val lazyThird by lazy(LazyThreadSafetyMode.NONE, WalletViewFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.wallet_fragment)
        // The scroll listener is attached after setContent, since the recycler view exists only
        // once the layout is inflated.
        findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(SnapScrollListener(0))
    }
}
