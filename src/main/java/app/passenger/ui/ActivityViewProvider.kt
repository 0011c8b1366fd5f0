/*
 * Builds one UI binding object for PassengerOrderSummaryActivity, chosen by the index fixed at
 * construction. Each invoke() runs one branch of the when and returns its result typed as Any, so
 * callers must cast it to the type that index produces. Indexes 0 to 21 map to particular views,
 * widgets, holders, a list configuration or the map fragment. Every other index, negative ones
 * included, falls through to the cancel-button widget. Most branches construct a new object on
 * each call, while the findViewById and fragment branches return objects the activity already
 * holds.
 */
package app.passenger.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanviren.taxi.passenger.R
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity
import app.lambda.LambdaBase
import app.holders.LayoutViewHolderFactory
import app.map.BaseMapFragment
import app.recyclerlist.DocumentsAdapterConfig
import app.widget.ImageDataWidget
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ToolbarBackButton
import app.widget.ToolbarLeftButton

/**
 * The activity is read on every invoke(), so an index that looks up a view by id must be invoked
 * only after the activity's content view exists; otherwise the lookup gives null and the !!
 * throws.
 */
class ActivityViewProvider(
    val activity: PassengerOrderSummaryActivity,
    val index: Int
) : LambdaBase(0), Function0<Any> {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                val textValueView =
                    TextValueView(activity, R.id.pickupView)
                return textValueView
            }

            1 -> {
                val requestActivity: PassengerOrderSummaryActivity = activity
                val pickupView: View =
                    requestActivity.vehicleView as View
                // Envelope receives both the activity and its vehicleView, and the cast throws if
                // vehicleView is not a View.
                return Envelope(requestActivity, pickupView)
            }

            2 -> {
                // The !! turns a missing view into a NullPointerException when invoke() runs
                // rather than returning null; indexes 9, 10, 13 and 18 behave the same way.
                val coverView: View = activity.findViewById(R.id.onMapCoverView)!!
                return coverView
            }

            3 -> {
                val currentSwipeButton =
                    SendRequest(activity, R.id.currentSwipeButton)
                return currentSwipeButton
            }

            4 -> {
                val currentPinView1 = TextValueView(
                    activity,
                    R.id.currentPinView1
                )
                return currentPinView1
            }

            5 -> {
                val currentTitleView =
                    StyledTextViewBinder(activity, R.id.currentTitleView)
                return currentTitleView
            }

            6 -> {
                val imageDataWidget =
                    ImageDataWidget(activity, R.id.currentSubView)
                return imageDataWidget
            }

            7 -> {
                val ticketView =
                    SelectedTextHolder(activity, R.id.ticketView)
                (ticketView.view as TextView).setSelected(true)
                return ticketView
            }

            8 -> {
                val viewBookingOrder = activity
                val orderView =
                    viewBookingOrder.paymentView as View
                // This holder wraps the activity's paymentView object directly instead of finding
                // a view by id.
                val paymentGestureDetector = OrderSummaryViewHolder(
                    viewBookingOrder,
                    orderView
                )
                return paymentGestureDetector
            }

            9 -> {
                val priceView: View = activity.findViewById(R.id.priceView)!!
                return priceView
            }

            10 -> {
                val orderView: View = activity.findViewById(R.id.newContent)!!
                return orderView
            }

            11 -> {
                val value = WrapperViewHolderCreator.instance
                val provider = LayoutViewHolderFactory(
                    R.layout.cell_cancellation_reason,
                    0,
                    value
                )
                // Orientation 0 is LinearLayoutManager.HORIZONTAL and false keeps normal item
                // order, so the cancellation-reason list scrolls sideways starting from its first
                // item.
                val orderSummaryActivity =
                    LinearLayoutManager(activity, 0, false)
                val booking = DocumentsAdapterConfig(
                    activity,
                    R.id.list,
                    provider,
                    orderSummaryActivity,
                    true
                )
                // The flag is assigned after construction, so it overrides whatever value
                // DocumentsAdapterConfig set for it.
                booking.useNullPayload = false
                return booking
            }

            12 -> {
                val requestActivity: PassengerOrderSummaryActivity = activity
                val orderDetailsView =
                    requestActivity.notesView as View
                val orderDetails =
                    DestinationSummaryHolder(
                        requestActivity,
                        orderDetailsView
                    )
                return orderDetails
            }

            13 -> {
                val requestSummaryActivity: View = activity.findViewById(R.id.newTaxesPaneView)!!
                return requestSummaryActivity
            }

            14 -> {
                val requestSummaryActivity = TextValueView(
                    activity,
                    R.id.pickupMarkerView
                )
                return requestSummaryActivity
            }

            15 -> {
                val requestSummaryActivity: PassengerOrderSummaryActivity = activity
                val popupUtils =
                    Envelope(requestSummaryActivity)
                return popupUtils
            }

            16 -> {
                // The cast throws if currentFragmentView holds no fragment or holds one of another
                // type, so the map fragment must be attached before index 16 is used.
                val baseScreen =
                    activity.supportFragmentManager.findFragmentById(R.id.currentFragmentView) as BaseMapFragment
                return baseScreen
            }

            17 -> {
                // This TextValueView wraps the existing mapView object instead of looking a view
                // up by id.
                val controllerDivider = TextValueView(activity.mapView as View)
                return controllerDivider
            }

            18 -> {
                val controllerDivider: View = activity.findViewById(R.id.rootViewView)!!
                return controllerDivider
            }

            19 -> {
                val controllerDivider = OrderSummaryColorView(activity)
                return controllerDivider
            }

            20 -> {
                // The back button pairs a ToolbarLeftButton bound to toolbarBackButton with the
                // value returned by activity.backButton().
                val toolbarBackButton = ToolbarBackButton(
                    ToolbarLeftButton(
                        activity,
                        R.id.toolbarBackButton
                    ), activity.backButton()
                )
                return toolbarBackButton
            }

            21 -> {
                val toolbarLeftButton =
                    ToolbarLeftButton(activity, R.id.toolbarLeftButton)
                return toolbarLeftButton
            }

            else -> {
                // Index 22 and every unlisted value end up here, so an out-of-range index yields
                // the cancel-button widget rather than an error.
                val cancelButton =
                    TextViewWidget(activity, R.id.cancelButton)
                return cancelButton
            }
        }
    }
}
