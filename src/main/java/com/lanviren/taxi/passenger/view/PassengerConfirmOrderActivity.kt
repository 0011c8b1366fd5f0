/*
 * Shows the order confirmation screen over a map. onCreate inflates the layout and sets the back
 * handler, the map's focus image, the animated pin's visibility listener and the map padding. The
 * public fields give other code access to its views. Each field is a lazy value that
 * ConfirmOrderViews builds from its own index on first read, so no view is looked up until
 * something asks for it.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.presentation3.ControllerActivity
import app.map.BaseMapFragment as MapViewController
import com.lanviren.taxi.design.customviews.AnimatedPinView
import layout.ActivityLayouts
import listeners.VisibilityListeners
import maps.MapCallback
import app.orderview.OrderView
import app.passenger.ui.ConfirmOrderPaddingSetter
import app.passenger.ui.ConfirmOrderViewSupplier as ConfirmOrderViews
import app.passenger.ui.DynamicPaddingSetter
import ui.Views as UiHelpers

class PassengerConfirmOrderActivity : ControllerActivity(), OrderView {

    /**
     * Every field below follows this pattern: the index passed to ConfirmOrderViews is all that
     * decides which object the lazy value yields, and the factory is not called until the first
     * read.
     */
    @JvmField
    val tariffsHeader = UiHelpers.lazyView(ConfirmOrderViews(14, this))

    @JvmField
    val tariffsAdapter = UiHelpers.lazyView(ConfirmOrderViews(5, this))

    @JvmField
    val ordersFooter = UiHelpers.lazyView(ConfirmOrderViews(0, this))

    @JvmField
    val ordersAdapter = UiHelpers.lazyView(ConfirmOrderViews(1, this))

    @JvmField
    val requestButton = UiHelpers.lazyView(ConfirmOrderViews(9, this))

    @JvmField
    val scheduleButton = UiHelpers.lazyView(ConfirmOrderViews(13, this))

    @JvmField
    val paymentButton = UiHelpers.lazyView(ConfirmOrderViews(12, this))

    @JvmField
    val commentButton = UiHelpers.lazyView(ConfirmOrderViews(8, this))

    @JvmField
    val pickupAddress = UiHelpers.lazyView(ConfirmOrderViews(6, this))

    @JvmField
    val destinationAddress = UiHelpers.lazyView(ConfirmOrderViews(7, this))

    @JvmField
    val promoCodeButton = UiHelpers.lazyView(ConfirmOrderViews(15, this))

    @JvmField
    val priceView = UiHelpers.lazyView(ConfirmOrderViews(4, this))

    @JvmField
    val mapPaddingController = UiHelpers.lazyView(ConfirmOrderViews(3, this))

    @JvmField
    val mapPaddingSetter = UiHelpers.lazyView(ConfirmOrderViews(2, this))

    @JvmField
    val map = UiHelpers.lazyView(ConfirmOrderViews(11, this))

    /**
     * Reading map.value builds the map view on first use, and the cast throws if that object is
     * not a MapViewController.
     */
    override fun withMap(callback: MapCallback) {
        (map.value as MapViewController).requestMap(callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityLayouts.setContentLayout(this, 2131558614)
        ActivityLayouts.setBackHandler(this, ConfirmOrderPaddingSetter(0, this))
        (map.value as MapViewController).setFocusImage(findViewById<ImageView>(2131362025))
        val pinContent = findViewById<View>(2131362022)
        // Both lookups use !!, so onCreate throws if the layout lacks the pin view or its content
        // view. The listener receives the content view together with mode 2.
        findViewById<AnimatedPinView>(2131362542)!!.setOnContentVisibilityListener(VisibilityListeners(pinContent!!, 2))
        val dimensionPixelOffset = resources.getDimensionPixelOffset(2131166050)
        // The same pixel offset goes both to bindMapPadding and to DynamicPaddingSetter, so both
        // start from one value. getDimensionPixelOffset truncates, so 10.6px becomes 10.
        UiHelpers.bindMapPadding(
            map.value as MapViewController,
            dimensionPixelOffset,
            ConfirmOrderPaddingSetter(1, this),
            DynamicPaddingSetter(dimensionPixelOffset, this)
        )
    }

}
