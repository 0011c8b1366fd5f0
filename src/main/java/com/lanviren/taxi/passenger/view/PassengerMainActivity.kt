/*
 * Shows the main passenger screen with a map, a side menu and views that PassengerMainViewFactory
 * builds lazily, one index per field. onCreate sets the main layout and back handler, creates the
 * side menu controller that menu returns, and binds the map padding. It skips all of this once the
 * activity is finishing, and menu then throws. withMap hands map callbacks on to the map fragment.
 */
package com.lanviren.taxi.passenger.view

import app.presentation.CallbackConsumer
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.taxi.design.customviews.ButtonClassicAccentShadow
import android.widget.ImageButton
import android.widget.ImageView
import app.presentation3.ControllerActivity
import app.map.BaseMapFragment as MapViewController
import app.datastore.ViewHolderCreator
import clicks.ClickHandler
import layout.ActivityLayouts
import app.main.MainView
import maps.MapCallback
import app.viewholder.SideMenuController
import app.widgets.MenuHost
import app.passenger.ui.PaddingApplier
import app.passenger.ui.PassengerMainViewFactory
import ui.Views as UiHelpers

class PassengerMainActivity : ControllerActivity(), MainView, MenuHost {

    /** The side menu that onCreate sets up; reading it earlier throws. */
    override val menu: MenuHost.Menu
        get() = optionsHandler!!

    @JvmField
    val optionsButton = UiHelpers.lazyView(PassengerMainViewFactory(this, 5))

    @JvmField
    val orderButton = UiHelpers.lazyView(PassengerMainViewFactory(this, 12))

    @JvmField
    val sourceAddress = UiHelpers.lazyView(PassengerMainViewFactory(this, 10))

    @JvmField
    val pickOnMap = UiHelpers.lazyView(PassengerMainViewFactory(this, 2))

    @JvmField
    val placeRatingLayout = UiHelpers.lazyView(PassengerMainViewFactory(this, 1))

    @JvmField
    val ratingActionUp = UiHelpers.lazyView(PassengerMainViewFactory(this, 0))

    @JvmField
    val ratingActionDown = UiHelpers.lazyView(PassengerMainViewFactory(this, 4))

    @JvmField
    val ratingTextAction = UiHelpers.lazyView(PassengerMainViewFactory(this, 3))

    @JvmField
    val addressListener = UiHelpers.lazyView(PassengerMainViewFactory(this, 8))

    @JvmField
    val placeListener = UiHelpers.lazyView(PassengerMainViewFactory(this, 9))

    @JvmField
    val zoomInButton = UiHelpers.lazyView(PassengerMainViewFactory(this, 7))

    @JvmField
    val map = UiHelpers.lazyView(PassengerMainViewFactory(this, 11))

    /** The scheduled-ride accent button (kind 4) that the unread badge sits beside. */
    @JvmField
    val scheduledButton = UiHelpers.lazyView { PassengerMainViewFactory(this, 4)() as ButtonClassicAccentShadow }

    /** The categories list (kind 9) and the panel (kind 7) that map padding is applied to. */
    @JvmField
    val itemsList = UiHelpers.lazyView { PassengerMainViewFactory(this, 9)() as RecyclerView }

    /**
     * As with the two fields above, the factory is invoked inside the lambda and its result cast,
     * so a view of another type throws ClassCastException on first read.
     */
    @JvmField
    val itemsPanel = UiHelpers.lazyView { PassengerMainViewFactory(this, 7)() as View }

    /**
     * The cast runs on every call, and map.value builds the map view on its first read.
     */
    override fun withMap(callback: MapCallback) {
        (map.value as MapViewController).requestMap(callback)
    }

    override fun onBackPressed() {
        when {
            // On Android 12 and later the task is moved to the back instead of this activity
            // finishing.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> moveTaskToBack(true)
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isFinishing) {
            return
        }

        ActivityLayouts.setMainLayout(this, 2131558618)
        ActivityLayouts.setBackHandler(this, ViewHolderCreator(this, 7))
        // Until this line runs, reading menu throws.
        optionsHandler = SideMenuController(this)
        (map.value as MapViewController).setFocusImage(findViewById<ImageView>(2131362324))
        // The button must exist in the layout or !! throws. Its clicks go through ClickHandler to
        // CallbackConsumer with mode 14.
        findViewById<ImageButton>(2131362325)!!.setOnClickListener(ClickHandler(CallbackConsumer(this, 14)))
        // Auto-mirroring flips this drawable horizontally in right-to-left layouts.
        findViewById<ImageView>(2131362321)!!.drawable.isAutoMirrored = true
        val dimensionPixelOffset = resources.getDimensionPixelOffset(2131166050)
        // getDimensionPixelOffset truncates, while getDimensionPixelSize rounds and gives at least
        // 1px for a nonzero value, so 10.6px yields 10 and 11. The size is the base padding and
        // also feeds PaddingApplier mode 0; the offset feeds mode 1.
        val dimensionPixelSize = resources.getDimensionPixelSize(2131166049)
        UiHelpers.bindMapPadding(
            map.value as MapViewController,
            dimensionPixelSize,
            PaddingApplier(this, dimensionPixelSize, 0),
            PaddingApplier(this, dimensionPixelOffset, 1)
        )
    }
}
