/*
 * Shows the settings screen by inflating settings_fragment on top of the NavigationActivity setup.
 * Its two values come from SettingsViewFactory, index 1 first and index 0 second, each built on
 * first read without synchronization.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import app.presentation3.NavigationActivity
import com.lanviren.taxi.passenger.R
import ui.IntentLauncher
import app.passenger.ui.SettingsViewFactory
import settings.SettingsHost

class CustomerSettingsActivity : NavigationActivity(), SettingsHost {
    val lazyFirst by lazy(LazyThreadSafetyMode.NONE, SettingsViewFactory(this, 1))
    val lazySecond by lazy(LazyThreadSafetyMode.NONE, SettingsViewFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContent(this, R.layout.settings_fragment)
    }
}
