/*
 * Sets the activity_profile_deletion layout and keeps four private parts built by ObvaBexFactory
 * for indices 0 to 3. Each part is created on its first read, not in onCreate. On pause,
 * IntentLauncher.hideKeyboard runs before the base onPause.
 */
package com.lanviren.taxi.android.presentation.obvabex

import android.os.Bundle
import base.BaseActivity
import com.lanviren.taxi.android.R
import app.notifications.NotificationCallback
import app.obvabex.ObvaBexFactory
import ui.IntentLauncher

class ObvaBexActivity : BaseActivity(), NotificationCallback {

    /**
     * The factory object is built with the activity, but with LazyThreadSafetyMode.NONE it is
     * invoked only on first read, without locking, so reads must stay on one thread.
     */
    private val deletionPart3 by lazy(LazyThreadSafetyMode.NONE, ObvaBexFactory(this, 3))
    private val deletionPart1 by lazy(LazyThreadSafetyMode.NONE, ObvaBexFactory(this, 1))
    private val deletionPart2 by lazy(LazyThreadSafetyMode.NONE, ObvaBexFactory(this, 2))
    private val deletionPart0 by lazy(LazyThreadSafetyMode.NONE, ObvaBexFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentLayout(this, R.layout.activity_profile_deletion)
    }

    override fun onPause() {
        IntentLauncher.hideKeyboard(this)
        super.onPause()
    }
}
