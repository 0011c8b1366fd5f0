/*
 * Hosts the place-editing screen with a toolbar layout. Its toolbar, query, list and progress
 * views are unsynchronized lazy values that EditPlaceViewsFactory builds from an index on first
 * read.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.BaseActivity
import layout.ActivityLayouts
import app.passenger.presenter.ScreenContract
import app.passenger.ui.EditPlaceViewsFactory

class PassengerEditPlaceActivity : BaseActivity(), ScreenContract {

    @JvmField
    val toolbarView = lazy(LazyThreadSafetyMode.NONE, EditPlaceViewsFactory(this, 0))

    @JvmField
    val queryView = lazy(LazyThreadSafetyMode.NONE, EditPlaceViewsFactory(this, 1))

    @JvmField
    val listView = lazy(LazyThreadSafetyMode.NONE, EditPlaceViewsFactory(this, 2))

    @JvmField
    val progressView = lazy(LazyThreadSafetyMode.NONE, EditPlaceViewsFactory(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unlike the sheet screens, this one sets its layout even when the activity is already
        // finishing.
        ActivityLayouts.setLayoutWithToolbar(this, 2131558505)
    }

}
