/*
 * Shows the about-wallet screen by inflating about_wallet_fragment after base setup. lazyState
 * comes from PainterFactoryLambda index 6 on first read, without synchronization, so it should be
 * read from one thread.
 */
package com.lanviren.taxi.passenger.view

import app.datastore.PainterFactoryLambda
import aboutwallet.AboutWalletHost
import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher

class CustomerAboutWalletActivity : BaseActivity(), AboutWalletHost {
    val lazyState by lazy(LazyThreadSafetyMode.NONE, PainterFactoryLambda(this, 6))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.about_wallet_fragment)
    }
}
