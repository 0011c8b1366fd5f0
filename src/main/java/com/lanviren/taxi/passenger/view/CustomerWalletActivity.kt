/*
 * Shows the wallet list. onCreate inflates wallet_fragment and then attaches a SnapScrollListener
 * to its RecyclerView. Three values come from WalletViewFactory indices 1, 2 and 0, each built on
 * first read.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher
import app.passenger.ui.SnapScrollListener
import app.passenger.ui.WalletViewFactory
import app.items.WalletRouter
import app.items.WalletType
import app.recycler.RecyclerViewHolder
import holders.WalletRowViewHolder

class CustomerWalletActivity : BaseActivity(), WalletRouter {
    val lazyFirst by lazy(LazyThreadSafetyMode.NONE, WalletViewFactory(this, 1))
    val lazySecond by lazy(LazyThreadSafetyMode.NONE, WalletViewFactory(this, 2))
    val lazyThird by lazy(LazyThreadSafetyMode.NONE, WalletViewFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.wallet_fragment)
        // The layout must contain R.id.recyclerView, because a null lookup throws at the !!.
        findViewById<RecyclerView>(R.id.recyclerView)!!
            .addOnScrollListener(SnapScrollListener(0))
    }

    /** Wallet cards and the card that offers a new wallet share one holder; the binder fills each, the new card's layout words its empty texts. */
    fun createViewHolder(type: WalletType, inflater: (Int) -> View): RecyclerViewHolder =
        when (type) {
            // Because this when is an expression over the enum, it must cover every WalletType, so
            // a new constant needs its own branch here before the code compiles.
            WalletType.WALLET -> WalletRowViewHolder(inflater(R.layout.item_wallet_card))
            WalletType.WALLET_NEW -> WalletRowViewHolder(inflater(R.layout.item_wallet_new_card))
        }

    companion object {
        @JvmStatic
        fun createViewHolder(activity: CustomerWalletActivity, type: WalletType, inflater: (Int) -> View): RecyclerViewHolder =
            activity.createViewHolder(type, inflater)
    }
}
