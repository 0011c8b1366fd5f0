/*
 * Drives the trip bottom sheet: its peek height, its hidden state, the fade overlay behind it and
 * the side menu button. The constructor finds the sheet's views, wraps four content containers in
 * their own holders, and hooks layout, layout-change and sheet-state callbacks back to this
 * object. updatePeekHeight combines the card-size helper with the trip status bar. setSheetShown
 * works through the behavior's state, while setVisible works through runnables posted to the view.
 */
package app.passenger.ui

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.widget.ViewField
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import app.datastore.PainterFactoryLambda
import com.lanviren.taxi.passenger.R

class TripSheetHolder(
	activity: Activity,
	val peekHeightHelper: CardSizeCalculator,
	val sideMenuButton: View,
	val fadeView: View,
) : ViewField(activity, R.id.bottom_sheet_container) {

	val tripStatusView = view.findViewById<View>(R.id.trip_status_container)
	val arrowView = view.findViewById<ImageView>(R.id.arrow)
	val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view)
	val bottomSheetView = activity.findViewById<ViewGroup>(R.id.bottom_scroll)
	val contentView = activity.findViewById<View>(R.id.layout_kontainer)
	val tipsAndDestinationDivider = view.findViewById<View>(R.id.tips_and_destination_divider)

	val driverInfoHolder: DriverInfoHolder
	val tipsInfoHolder: TipsInfoHolder
	val addCardHolder: AddCardHolder
	val destinationHolder: DestinationHolder

	val tripPriceProvider: Lazy<*>

	val hideRunnable: DelayedOwnerAction
	val showRunnable: DelayedOwnerAction

	val expandIcon: Drawable
	val collapseIcon: Drawable

	init {
		val driverInfoContainerView = view.findViewById<ViewGroup>(R.id.driver_info_container)
		val tipsInfoContainerView = view.findViewById<ViewGroup>(R.id.tipping_info_container)
		val addCardContainerView = view.findViewById<ViewGroup>(R.id.card_info_container)
		val destinationContainerView = view.findViewById<ViewGroup>(R.id.destination_info_container)

		driverInfoHolder = DriverInfoHolder(driverInfoContainerView!!)
		tipsInfoHolder = TipsInfoHolder(tipsInfoContainerView!!)
		addCardHolder = AddCardHolder(addCardContainerView!!)
		destinationHolder = DestinationHolder(destinationContainerView!!)

		// Built on first access with no locking, so it must only be read from one thread.
		tripPriceProvider = lazy(LazyThreadSafetyMode.NONE) { TripPriceProvider[activity] }

		hideRunnable = DelayedOwnerAction(this, 0)
		showRunnable = DelayedOwnerAction(this, 1)

		expandIcon = ContextCompat.getDrawable(activity, R.drawable.bt_chevron_up)!!
		collapseIcon = ContextCompat.getDrawable(activity, R.drawable.bt_chevron_down)!!

		driverInfoContainerView!!.addGlobalLayoutCallback(FlagSetter(this, 0))
		tipsInfoContainerView!!.addGlobalLayoutCallback(FlagSetter(this, 1))
		addCardContainerView!!.addGlobalLayoutCallback(FlagSetter(this, 2))
		destinationContainerView!!.addGlobalLayoutCallback(FlagSetter(this, 3))
		view.addOnLayoutChangeListener(LayoutChangeAction(this, 0))
		bottomSheetBehavior.addBottomSheetCallback(SheetCallback(this, 0))
		// A tap on the fade collapses the sheet.
		val collapseAction = PainterFactoryLambda(this, 9)
		fadeView.setOnClickListener { collapseAction.invoke() }
		// The fade starts fully transparent and unclickable.
		setFadeAlpha(0.0f)
	}

	fun setFadeAlpha(alpha: Float) {
		val background = fadeView.background
		// alpha runs from 0 to 1 and scales 92, so 0.5 gives 46. At 0 the fade stops taking
		// clicks, so taps reach the views below.
		if (background != null) background.setAlpha((MAX_FADE_ALPHA * alpha).toInt())
		fadeView.isClickable = alpha > 0
	}

	fun updatePeekHeight() {
		val showDivider = peekHeightHelper.isReadOnly && peekHeightHelper.isExpanded
		tipsAndDestinationDivider!!.visibility = if (showDivider) View.VISIBLE else View.GONE

		// The status bar adds its height and bottom margin only while both it and the sheet are
		// visible.
		val statusViewHeight = if (tripStatusView!!.visibility == View.VISIBLE && view.visibility == View.VISIBLE)
			tripStatusView!!.height + ((tripStatusView!!.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
		else 0

		val resources = view.resources
		val totalPeekHeight = peekHeightHelper.getSizeInPixels(resources) + statusViewHeight
		// Example: a helper size of 400 px plus status 120 and margin 16 gives 536; a sheet that
		// is not visible peeks 0.
		val peekHeight = if (view.visibility == View.VISIBLE) totalPeekHeight else 0

		bottomSheetBehavior.peekHeight = peekHeight
	}

	fun setSheetShown(shown: Boolean) {
		val wasHiddenByDefault = !shown
		// Set before the state change so that STATE_HIDDEN is accepted; a shown sheet cannot be
		// swiped away.
		bottomSheetBehavior.isHideable = wasHiddenByDefault
		// Hiding always applies. Showing only moves a hidden sheet to collapsed and leaves a
		// collapsed or expanded one alone.
		if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN || !shown)
			bottomSheetBehavior.state = if (shown) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
		updatePeekHeight()
		sideMenuButton.visibility = if (shown) View.VISIBLE else View.GONE
	}

	override fun setVisible(visible: Boolean) {
		super.setVisible(visible)
		with (view) {
			// Pending runnables are cancelled first, so only the latest request runs, on a later
			// pass of the message queue.
			removeCallbacks(hideRunnable)
			removeCallbacks(showRunnable)
			post(if (visible) showRunnable else hideRunnable)
		}
	}

	companion object {
		private const val MAX_FADE_ALPHA = 92

		fun View.addGlobalLayoutCallback(doOnGlobalLayout : (Boolean) -> Any?) {
			val layoutChecker = Ref.IntRef()
			// Fresh int state for each view, handed to the listener and seeded with Int.MIN_VALUE.
			layoutChecker.element = Int.MIN_VALUE
			viewTreeObserver.addOnGlobalLayoutListener(VisibilityListener(this, layoutChecker, doOnGlobalLayout))
		}
	}
}
