/*
 * Shows the referrals screen by inflating referrals_fragment after base setup. Its two values come
 * from ReferralsViewFactory indices 0 and 1, each built once on first read without
 * synchronization.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher
import app.referral.share.ReferralShareNavigator
import app.passenger.ui.ReferralsViewFactory

class CustomerReferralsActivity : BaseActivity(), ReferralShareNavigator {
    val lazyFirst by lazy(LazyThreadSafetyMode.NONE, ReferralsViewFactory(this, 0))
    val lazySecond by lazy(LazyThreadSafetyMode.NONE, ReferralsViewFactory(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.referrals_fragment)
    }
}
