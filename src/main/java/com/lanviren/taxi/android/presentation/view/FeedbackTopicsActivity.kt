/*
 * Sets the activity_flow layout unless the base class has already finished the activity. It keeps
 * two parts that ActivityKindProvider creates on first read.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import app.view.binding.ActivityKindProvider
import com.lanviren.taxi.android.R
import app.push.PushCallback
import app.presentation3.NavigationActivity
import ui.IntentLauncher

class FeedbackTopicsActivity : NavigationActivity(), PushCallback {

    val topicsPart0 by lazy(LazyThreadSafetyMode.NONE, ActivityKindProvider(this, 0))
    val topicsPart1 by lazy(LazyThreadSafetyMode.NONE, ActivityKindProvider(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the activity is finishing after the base onCreate, no layout is inflated.
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_flow)
    }
}
