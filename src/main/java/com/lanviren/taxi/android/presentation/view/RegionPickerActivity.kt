package com.lanviren.taxi.android.presentation.view

import com.lanviren.taxi.android.R
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.presentation3.ControllerActivity
import app.feed.ListController
import ui.IntentLauncher

class RegionPickerActivity : ControllerActivity(), ListController {

    /**
     * The views are looked up on first access, so they must not be read before the layout is set
     * in onCreate; NONE skips locking because only the main thread touches them.
     */
    private val cityController: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.cityFragmentContainer) }
    private val areaController: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.areaFragmentContainer) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setLayout(this, R.layout.activity_region_picker)
        // Keeps the soft keyboard closed when the picker opens, even if a text field takes focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }
}
