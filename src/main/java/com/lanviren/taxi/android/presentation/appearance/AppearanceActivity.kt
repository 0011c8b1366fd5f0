package com.lanviren.taxi.android.presentation.appearance

import android.os.Bundle
import app.widget.TextViewWidget
import app.widget.ViewField
import appearance.AppearanceHost
import base.BaseActivity
import com.lanviren.taxi.android.R
import ui.IntentLauncher
import ui.Views

/**
 * Appearance screen: its title and the list of appearance options, each built on first read.
 */
class AppearanceActivity : BaseActivity(), AppearanceHost {

    /** The appearance options. */
    @JvmField
    val viewModel = Views.lazyView<Any> { ViewField(this, R.id.appearance_options) }

    /** The screen's title. */
    @JvmField
    val navigator = Views.lazyView<Any> { TextViewWidget(this, R.id.appearance_title) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_appearance)
    }
}
