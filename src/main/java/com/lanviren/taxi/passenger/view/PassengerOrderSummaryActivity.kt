/*
 * Shows a passenger's order summary screen on a map-backed navigation activity, exposing its parts
 * through OrderSummaryView and passing selection callbacks on to the map presenter. Each view
 * property is a Views.lazyView delegate over an OrderSummaryViews factory keyed by a number, so no
 * view is looked up until its property is first read. onCreate sets the layout first, then
 * attaches the activity callback, sets three icons, gives the map presenter its focus image,
 * configures the list and finally binds the map padding. Every one of those lookups depends on the
 * layout already being set.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import android.support.v4.media.session.a_2
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.presentation3.NavigationActivity
import app.presentation3.BaseScreenFragment as MapPresenter
import app.checkout.CancelInfo
import app.datastore.ViewHolderCreator as ActivityCallback
import app.passenger.ui.LazyOptionsFactory
import app.passenger.ui.OrderSummaryPaddingSetter
import app.passenger.ui.ActivityViewProvider as OrderSummaryViews
import app.passenger.ui.RecyclerTapListener
import app.passenger.ui.SnapScrollListener
import app.passenger.ui.SpacingItemDecoration
import icons.IconStyle
import ui.IntentLauncher
import app.maps.marker.SelectionListener
import summary.OrderSummaryView
import ui.Views

class PassengerOrderSummaryActivity : NavigationActivity(), OrderSummaryView {
    val pickupAddressView by Views.lazyView(OrderSummaryViews(this, 20))
    val dropoffAddressView by Views.lazyView(OrderSummaryViews(this, 21))
    val priceView by Views.lazyView(OrderSummaryViews(this, 3))
    val paymentView by Views.lazyView(OrderSummaryViews(this, 9))
    val taxiTypeView by Views.lazyView(OrderSummaryViews(this, 8))
    val timeView by Views.lazyView(OrderSummaryViews(this, 15))
    val notesView by Views.lazyView(OrderSummaryViews(this, 13))
    val driverView by Views.lazyView(OrderSummaryViews(this, 12))
    val vehicleView by Views.lazyView(OrderSummaryViews(this, 2))
    val etaView by Views.lazyView(OrderSummaryViews(this, 1))
    val titleView by Views.lazyView(OrderSummaryViews(this, 0))
    val subtitleView by Views.lazyView(OrderSummaryViews(this, 11))
    val dividerView by Views.lazyView(LazyOptionsFactory.plainInstance)
    val mapView by Views.lazyView(OrderSummaryViews(this, 18))
    val buttonView by Views.lazyView(OrderSummaryViews(this, 17))
    val footerView by Views.lazyView(OrderSummaryViews(this, 19))
    val extrasView by Views.lazyView(OrderSummaryViews(this, 6))
    val optionsView by Views.lazyView(OrderSummaryViews(this, 4))
    val statusView by Views.lazyView(OrderSummaryViews(this, 7))
    val progressView by Views.lazyView(OrderSummaryViews(this, 5))
    val listView by Views.lazyView(OrderSummaryViews(this, 14))
    val headerView by Views.lazyView(OrderSummaryViews(this, 22))
    /**
     * Unlike the delegated views, this holder is built when the activity is constructed, before
     * onCreate has set any layout.
     */
    val presenterHolder = CancelInfo(this)
    val mapPresenter by Views.lazyView(OrderSummaryViews(this, 16))

    /**
     * Passes the callback to the map presenter's whenReady instead of registering it here; reading
     * mapPresenter resolves that delegate if nothing has read it before.
     */
    override fun addSelectionListener(callback: SelectionListener) {
        (mapPresenter as MapPresenter).whenReady(callback)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the superclass's onCreate has already finished the activity, returning here skips
        // setting the layout and every view lookup below.
        if (isFinishing) {
            return
        }
        IntentLauncher.setControllerContent(this, 2131558619)
        IntentLauncher.attachCallback(this, ActivityCallback(this, 8))
        // The three icons share one drawable id and differ only in IconStyle; the !! throws if the
        // layout has no image view with that id.
        findViewById<AppCompatImageView>(2131362487)!!.setImageDrawable(a_2.O(IconStyle.PRIMARY, this, 2131166050))
        findViewById<AppCompatImageView>(2131362491)!!.setImageDrawable(a_2.O(IconStyle.SECONDARY, this, 2131166050))
        findViewById<AppCompatImageView>(2131362476)!!.setImageDrawable(a_2.O(IconStyle.SECONDARY, this, 2131166050))
        (mapPresenter as MapPresenter).setFocusImage(findViewById<ImageView>(2131362479))
        // Inside apply, this is the RecyclerView, so the tap listener wraps the list itself, while
        // the decoration reaches the activity's resources through the qualified this.
        findViewById<RecyclerView>(2131362489)!!.apply {
            addItemDecoration(SpacingItemDecoration(this@PassengerOrderSummaryActivity.resources))
            addOnScrollListener(SnapScrollListener(1))
            val tapListener = RecyclerTapListener(this)
            addOnItemTouchListener(tapListener)
        }
        // getDimensionPixelOffset truncates and getDimensionPixelSize rounds, so a 10.6 px
        // dimension would read as 10 through the first and 11 through the second.
        val animationSpeed = resources.getDimensionPixelOffset(2131166050)
        val animationPadding = resources.getDimensionPixelSize(2131166049)
        // The offset is passed both as the shared value and to the second padding setter, while
        // the size goes only to the first; the setters are told apart by the indexes 0 and 1.
        Views.bindMapPadding(mapPresenter as MapPresenter, animationSpeed,
            OrderSummaryPaddingSetter(this, animationPadding, 0),
            OrderSummaryPaddingSetter(this, animationSpeed, 1))
    }
}
