/*
 * Binds one payment-list row. The constructor finds the row's child views by resource id, wraps
 * each in a widget holder, and gives the row a selector background. Each holder is stored twice,
 * once under a short name and once under a @JvmField alias. Both names point to the same object,
 * so a change made through one shows through the other.
 */
package app.passenger.ui

import android.view.View
import android.widget.TextView
import app.ui.views.FieldViewHolder
import app.util2.CommonUtils
import app.view.binding.TextStyleViewHolder
import app.widget.ImageDataWidget
import app.widget.ViewField
import payment.PaymentView
import app.recycler.RecyclerViewHolder

class AddressViewHolder(
    itemView: View
) : RecyclerViewHolder(itemView),
    PaymentView {

    val tapePin: ImageDataWidget
    val leadingLabel: RoundedLabelHolder
    val trailingLabel: TextStyleViewHolder
    val actionList: ViewField
    val fieldHolder: FieldViewHolder

    /**
     * The row's views under the names the payment list binds them by (PaymentMapper): the
     * method's icon, its name, the card's expiry line, the extra label and the check mark.
     */
    @JvmField val headerView: ImageDataWidget
    @JvmField val addressLabel: RoundedLabelHolder
    @JvmField val distanceView: TextStyleViewHolder
    @JvmField val ratingView: FieldViewHolder
    @JvmField val iconView: ViewField

    init {
        // Replaces any background set by the layout with the one CommonUtils builds for this
        // context, before any child view is looked up.
        itemView.setBackground(
            CommonUtils.createSelectorBackground(itemView.getContext())
        )
        tapePin = ImageDataWidget(
            itemView,
            2131361969,
            0
        )
        // The holder's view must be a TextView, or the cast throws ClassCastException while the
        // row is being created; the label starts in the selected state.
        leadingLabel = RoundedLabelHolder(
            itemView,
            2131361972,
            3
        ).apply {
            (this.view as TextView).setSelected(true)
        }
        trailingLabel = TextStyleViewHolder(itemView, 2131361968, 2)
        actionList = ViewField(
            itemView,
            2131361974
        )
        fieldHolder = FieldViewHolder(itemView)
        // The aliases are assigned last because each one reads a val that must already be set.
        headerView = tapePin
        addressLabel = leadingLabel
        distanceView = trailingLabel
        ratingView = fieldHolder
        iconView = actionList
    }
}
