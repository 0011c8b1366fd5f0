/*
 * Hosts the favourite places list with a toolbar layout and a header view. Its empty, data and
 * add-favourite views are unsynchronized lazy values that FavouritePlacesFactory builds on first
 * read.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import base.BaseActivity
import app.places2.FavouritesHost
import layout.ActivityLayouts
import app.passenger.ui.FavouritePlacesFactory

class PassengerFavouritePlacesActivity : BaseActivity(), FavouritesHost {

    @JvmField
    val emptyView = lazy(LazyThreadSafetyMode.NONE, FavouritePlacesFactory(this, 2))

    @JvmField
    val dataView = lazy(LazyThreadSafetyMode.NONE, FavouritePlacesFactory(this, 1))

    @JvmField
    val addFavouriteView = lazy(LazyThreadSafetyMode.NONE, FavouritePlacesFactory(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityLayouts.setLayoutWithToolbar(this, 2131558513)
        // The header id is resolved only after the toolbar layout has been set.
        ActivityLayouts.setHeaderView(this, 2131362191)
    }
}
