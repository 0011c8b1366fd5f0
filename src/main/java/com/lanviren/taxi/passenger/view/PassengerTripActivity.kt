package com.lanviren.taxi.passenger.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.passenger.ui.ActionPanel
import app.passenger.ui.TripPanel
import app.presentation3.ControllerActivity
import app.presentation3.BaseScreenFragment as MapPresenter
import app.ui.bottombar.ClickDispatcher
import app.datastore.ViewHolderCreator as ActivityCallback
import app.passenger.ui.CardSizeCalculator
import app.passenger.ui.DetailedViewHolder
import app.passenger.ui.DynamicPaddingHandler
import app.passenger.ui.DynamicPaddingSetter
import app.passenger.ui.LoadingOverlayHolder
import app.passenger.ui.TripSheetHolder
import app.passenger.ui.TripViewSupplier as TripViewsFactory
import androidx.core.content.ContextCompat
import ui.IntentLauncher
import app.maps.marker.SelectionListener
import app.viewholder.SideMenuController
import trip.TripView
import ui.Views
import app.passenger.ui.TripViewSupplier
import app.passenger.ui.TripActionPanel
import app.passenger.ui.TripInfoView
import app.passenger.ui.TripMapView
import app.passenger.ui.TripOptionsPanel
import app.passenger.ui.TripPanelView
import app.passenger.ui.TripStatusPanel
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R

/**
 * Live trip screen with a map, trip sheet, loading overlay and action button.
 */
class PassengerTripActivity : ControllerActivity(), TripView {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val headerView by Views.lazyView(TripViewsFactory(this, 7))
    val titleView by Views.lazyView(TripViewsFactory(this, 14))
    /** The lazily found views the view extractors read directly (ValueExtractor kinds 1 to 6). */
    @JvmField val silentVisibilityHolder: Lazy<Any?> = Views.lazyView(TripViewsFactory(this, 6))
    val subtitleView by silentVisibilityHolder
    @JvmField val primaryTextView: Lazy<Any?> = Views.lazyView(TripViewsFactory(this, 1))
    val driverNameView by primaryTextView
    @JvmField val toolbarLeftButton: Lazy<Any?> = Views.lazyView(TripViewsFactory(this, 8))
    val tripStatusView by toolbarLeftButton
    @JvmField val viewField: Lazy<Any?> = Views.lazyView(TripViewsFactory(this, 10))
    val vehicleView by viewField
    @JvmField val textViewWidget: Lazy<Any?> = Views.lazyView(TripViewsFactory(this, 9))
    val plateView by textViewWidget
    @JvmField val secondaryTextView: Lazy<Any?> = Views.lazyView(TripViewsFactory(this, 2))
    val ratingView by secondaryTextView
    val tripSheet by Views.lazyView(TripViewsFactory(this, 17))
    val loadingOverlay by Views.lazyView(TripViewsFactory(this, 18))
    val detailedPanel by Views.lazyView(TripViewsFactory(this, 4))
    val etaView by Views.lazyView(TripViewsFactory(this, 16))
    val avatarView by Views.lazyView(TripViewsFactory(this, 0))
    val priceView by Views.lazyView(TripViewsFactory(this, 3))
    val actionButton by Views.lazyView(TripViewsFactory(this, 13))
    val backgroundView by Views.lazyView(TripViewsFactory(this, 5))
    val mapPresenter by Views.lazyView(TripViewsFactory(this, 15))
    /**
     * The calculator is enabled at construction, before any view exists.
     */
    val cardSizeCalculator = CardSizeCalculator().apply { isDisabled = true }

    /** The side menu that onCreate sets up, for the trip presenter (CallbackAdapter kind 5). */
    val sideMenu: app.observers.SideMenuView?
        get() = optionsHandler

    /**
     * These accessors cast lazy views to their concrete holder types and throw if the factory
     * returns another type.
     */
    fun detailedViewHolder(): DetailedViewHolder = detailedPanel as DetailedViewHolder
    fun actionButtonView(): View = actionButton as View
    fun loadingOverlayHolder(): LoadingOverlayHolder = loadingOverlay as LoadingOverlayHolder
    fun tripSheetHolder(): TripSheetHolder = tripSheet as TripSheetHolder

    /** The trip panel over the header view (ValueExtractor kinds 0 and 7 to 10). */
    private val tripPanelView by Views.lazyView { TripPanel(this, headerView) }
    fun tripPanel(): TripPanel = tripPanelView

    /** The panel beside the trip sheet (ValueExtractor kind 11). */
    fun sidePanel(): View = findViewById(com.lanviren.taxi.passenger.R.id.trip_side_panel)!!

    /** The action panel and its two buttons (ValueExtractor kinds 12 to 14). */
    private val actionPanelView by Views.lazyView { ActionPanel(this) }
    fun actionPanel(): ActionPanel = actionPanelView

    /**
     * The side-menu button, which the trip sheet shows only while the sheet is shown; the map
     * padding handlers read its visibility.
     */
    fun getTripContainerView(): View = findViewById(2131362952)!!

    /** The fade view behind the trip sheet (supplier kind 5, the background view). */
    val valuesField: Lazy<Any?> = Views.lazyView(TripViewSupplier(this, 5))

    /** The trip's payment line. */
    val paymentView: Lazy<Any?> = Views.lazyView { TextViewWidget(this, R.id.trip_info_payment) }

    /** The trip's header (the header view of its info block). */
    @JvmField
    val tripHeader: Lazy<Any?> = Views.lazyView { headerView }

    @JvmField
    val statusPanel: Lazy<TripStatusPanel> = Views.lazyView { TripStatusPanel(findViewById(R.id.trip_status_panel)!!) }

    @JvmField
    val actionPanel: Lazy<TripActionPanel> = Views.lazyView { TripActionPanel(findViewById(R.id.trip_action_panel)!!) }

    @JvmField
    val optionsPanel: Lazy<TripOptionsPanel> = Views.lazyView { TripOptionsPanel(findViewById(R.id.trip_options_panel)!!) }

    /** The trip's info block, its panel and its map, made on each read from the views above. */
    fun getTripInfoView(): TripInfoView = TripInfoView(this)

    fun getTripPanelView(): TripPanelView = TripPanelView(tripSheet)

    fun getTripMapView(): TripMapView = TripMapView(this)

    override fun addSelectionListener(callback: SelectionListener) {
        (mapPresenter as MapPresenter).whenReady(callback)
    }

    /**
     * Order matters: content first, then callback, menu controller and click listener, since they
     * need the views.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setTripContent(this, 2131558626)
        IntentLauncher.attachCallback(this, ActivityCallback(this, 11))
        optionsHandler = SideMenuController(this)
        actionButtonView().setOnClickListener(ClickDispatcher(this, 1))
        (mapPresenter as MapPresenter).setFocusImage(findViewById<ImageView>(2131362941))

        // The background is set twice with the same colour resource, once before and once after
        // map padding setup; the later drawable replaces the earlier.
        val backgroundDrawable = ColorDrawable(ContextCompat.getColor(this, 2131100589))
        (backgroundView as View).background = backgroundDrawable

        val animationSpeed = resources.getDimensionPixelOffset(2131166050)
        val animationPadding = resources.getDimensionPixelSize(2131166049)
        // The handler receives a further factory instance for its own view lookup.
        Views.setupMapPadding(mapPresenter as MapPresenter, animationSpeed,
            DynamicPaddingSetter(this, animationPadding),
            DynamicPaddingHandler(this, animationSpeed, TripViewsFactory(this, 12)))

        val contentDrawable = ColorDrawable(ContextCompat.getColor(this, 2131100589))
        (backgroundView as View).background = contentDrawable
        // The trip sheet's holder (its peek, arrow and fade), once the fade has its colour.
        tripSheetHolder()
    }
}
