/*
 * Shows a single image full screen under a toolbar whose callback closes the activity, and turns
 * on light status bar icons once the layout is set.
 */
package com.lanviren.taxi.android.presentation.view

import com.lanviren.taxi.android.R
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import ui.IntentLauncher
import app.photo.StatusBarIcons
import app.push3.PushListener

class ViewImageActivity : BaseActivity(), PushListener {

    private val imageView: ImageView by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.image) }
    private val toolbarView: Toolbar by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.toolbar)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setFullScreenLayout(this, R.layout.activity_view_image)
        // The lambda finishes this activity whenever IntentLauncher calls it.
        IntentLauncher.initToolbar(this) { finish() }
        StatusBarIcons.setLightStatusBarIcons(this, true)
    }
}
