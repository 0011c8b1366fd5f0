package com.lanviren.taxi.android.presentation.appearance

import android.os.Bundle
import app.widget.TextViewWidget
import app.hint.ui.HintViewHolder
import app.holders.LayoutViewHolderFactory
import app.recyclerlist.DocumentsAdapterConfig
import appearance.AppearanceHost
import base.BaseActivity
import com.lanviren.taxi.android.R
import ui.IntentLauncher
import ui.Views

/**
 * Appearance screen: its title and the list of appearance options, each built on first read.
 */
class AppearanceActivity : BaseActivity(), AppearanceHost {

    /** The screen's title (the mode screen's title text reads it, ScreenDataMapper 23). */
    @JvmField
    val viewModel = Views.lazyView<Any> { TextViewWidget(this, R.id.appearance_title) }

    /** The appearance options (the mode screen's choices read them, ScreenDataMapper 24): a theme's title and its mark a row. */
    @JvmField
    val navigator = Views.lazyView<Any> {
        DocumentsAdapterConfig(this, R.id.appearance_options, LayoutViewHolderFactory(R.layout.item_appearance_option, 0) { HintViewHolder(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_appearance)
    }
}
