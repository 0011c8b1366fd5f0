/*
 * Sets the activity_feedback_details layout and keeps three parts, which FeedbackViewFactory
 * creates for indices 0 to 2 on first read. IntentLauncher.hideKeyboard runs before the base
 * onPause.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import base.BaseActivity
import app.view.binding.FeedbackViewFactory
import com.lanviren.taxi.android.R
import app.screen.ScreenContract
import ui.IntentLauncher

class FeedbackDetailsActivity :
    BaseActivity(),
    ScreenContract {

    /**
     * The factory is invoked once, on first read, and without locking, so reads belong on one
     * thread.
     */
    val feedbackPart1 by lazy(LazyThreadSafetyMode.NONE, FeedbackViewFactory(this, 1))
    val feedbackPart0 by lazy(LazyThreadSafetyMode.NONE, FeedbackViewFactory(this, 0))
    val feedbackPart2 by lazy(LazyThreadSafetyMode.NONE, FeedbackViewFactory(this, 2))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentLayout(this, R.layout.activity_feedback_details)
    }

    override fun onPause() {
        IntentLauncher.hideKeyboard(this)
        super.onPause()
    }
}
