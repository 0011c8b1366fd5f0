/*
 * Hosts the fares screen: it sets a toolbar layout and exposes views and listeners that
 * PassengerFaresViewFactory builds lazily, one index per field. createViewHolder maps each
 * FareItemType to a row holder inflated through the caller's inflater. The companion's static form
 * lets Java code call it with the activity passed in.
 */
package com.lanviren.taxi.passenger.view

import android.os.Bundle
import android.view.View
import base.BaseActivity
import app.fare.FareScreenCallbacks
import layout.ActivityLayouts
import app.passenger.ui.PassengerFaresViewFactory
import app.fare.FareItemType
import app.passenger.ui.OptionViewHolder
import app.passenger.ui.PairViewHolder2
import app.recycler.RecyclerViewHolder
import com.lanviren.taxi.passenger.R
import ui.Views as UiHelpers

class PassengerFaresActivity : BaseActivity(), FareScreenCallbacks {

    @JvmField
    val sourceText = UiHelpers.lazyView(PassengerFaresViewFactory(this, 7))

    @JvmField
    val destinationText = UiHelpers.lazyView(PassengerFaresViewFactory(this, 8))

    @JvmField
    val sourceListener = UiHelpers.lazyView(PassengerFaresViewFactory(this, 9))

    @JvmField
    val destinationListener = UiHelpers.lazyView(PassengerFaresViewFactory(this, 3))

    @JvmField
    val faresProgress = UiHelpers.lazyView(PassengerFaresViewFactory(this, 4))

    @JvmField
    val viewHolders = UiHelpers.lazyView(PassengerFaresViewFactory(this, 2))

    @JvmField
    val swapAction = UiHelpers.lazyView(PassengerFaresViewFactory(this, 5))

    @JvmField
    val updateTimer = UiHelpers.lazyView(PassengerFaresViewFactory(this, 6))

    @JvmField
    val updateAction = UiHelpers.lazyView(PassengerFaresViewFactory(this, 1))

    @JvmField
    val scheduleButton = UiHelpers.lazyView(PassengerFaresViewFactory(this, 0))

    @JvmField
    val loadingListener = UiHelpers.lazyView(PassengerFaresViewFactory(this, 10))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) {
            return
        }
        ActivityLayouts.setLayoutWithToolbar(this, 2131558508)
    }

    /**
     * Builds the fares list's rows per FareItemType: a header, an expandable row (the option holder's
     * mode 0: its card forwards a click to the row) and an info row (nested ones in mode 1).
     */
    fun createViewHolder(type: FareItemType, inflater: (Int) -> View): RecyclerViewHolder =
        when (type) {
            // The when covers every FareItemType with no else branch, so adding an enum constant
            // stops compilation until that constant gets a row here.
            FareItemType.HEADER -> PairViewHolder2(inflater(R.layout.item_fare_header))
            FareItemType.EXPANDABLE_INFO -> OptionViewHolder(inflater(R.layout.item_fare_info), 0)
            // Plain info rows are built exactly like expandable ones, with the same layout and
            // mode 0.
            FareItemType.INFO -> OptionViewHolder(inflater(R.layout.item_fare_info), 0)
            // Nested info rows use the same layout as the other info rows; only the mode differs,
            // 1 instead of 0.
            FareItemType.NESTED_INFO -> OptionViewHolder(inflater(R.layout.item_fare_info), 1)
        }

    companion object {
        @JvmStatic
        fun createViewHolder(activity: PassengerFaresActivity, type: FareItemType, inflater: (Int) -> View): RecyclerViewHolder =
            activity.createViewHolder(type, inflater)
    }
}
