/*
 * Sets the activity_get_in_touch layout and exposes four parts, which GetInTouchProvider builds
 * for indices 0 to 3 when each is first read.
 */
package com.lanviren.taxi.android.presentation.view

import android.os.Bundle
import base.BaseActivity
import app.view.binding.GetInTouchProvider
import com.lanviren.taxi.android.R
import app.share.ShareEvent
import ui.IntentLauncher

class GetInTouchActivity :
    BaseActivity(),
    ShareEvent {

    /**
     * Each part is computed at most once and then cached. Mode NONE means no locking, so reads
     * must stay on one thread.
     */
    val contactPart3 by lazy(LazyThreadSafetyMode.NONE, GetInTouchProvider(this, 3))
    val contactPart1 by lazy(LazyThreadSafetyMode.NONE, GetInTouchProvider(this, 1))
    val contactPart0 by lazy(LazyThreadSafetyMode.NONE, GetInTouchProvider(this, 0))
    val contactPart2 by lazy(LazyThreadSafetyMode.NONE, GetInTouchProvider(this, 2))

    override fun onCreate(sis: Bundle?) {
        super.onCreate(sis)
        IntentLauncher.setContentLayout(this, R.layout.activity_get_in_touch)
    }
}
