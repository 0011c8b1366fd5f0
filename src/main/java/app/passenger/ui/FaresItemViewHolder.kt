/*
 * Row holder for a fare or coupon entry. It sets a button-style background, binds five text
 * fields, looks up the divider and foreground views, and then hands itself to a
 * ViewStateController.
 */
package app.passenger.ui

import android.view.View
import app.deck.ItemMarker
import app.recycler.RecyclerViewHolder
import app.util2.CommonUtils
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R

class FaresItemViewHolder(itemView: View):RecyclerViewHolder(itemView), ItemMarker {
    init {
        itemView.background = CommonUtils.createButtonBackground(itemView.context)
    }
    @JvmField val timeView = TextViewWidget(itemView, R.id.tv_fares_datetime, 0)
    @JvmField val priceView = TextViewWidget(itemView, R.id.tv_fares_price, 0)
    @JvmField val rateView = TextViewWidget(itemView, R.id.tv_fares_surge_price, 0)
    @JvmField val extraView = TextViewWidget(itemView, R.id.tv_fares_extras, 0)
    @JvmField val noteView = TextViewWidget(itemView, R.id.tv_fares_notes, 0)
    val divider = itemView.findViewById<View>(R.id.v_separator)
    /** Covers the coupon while it cannot be used; ViewStateController shows it when the row is disabled. */
    val couponDisabledForeground = itemView.findViewById<View>(R.id.coupon_disabled_foreground)
    /**
     * This field is declared last, so every other field is already assigned when the controller
     * receives this holder.
     */
    @JvmField val actionsHolder = ViewStateController(itemView, this, 0)
}
