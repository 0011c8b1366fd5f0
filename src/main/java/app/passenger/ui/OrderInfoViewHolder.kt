/*
 * Binds an order row's views once, when the holder is created. Name, date and status get
 * TextViewWidgets and price gets an ImageDataWidget, each found by id. Three button rows are each
 * built from three view ids. The item view also gets a rounded background from CommonUtils, so
 * every row shares that shape without any binding code.
 */
package app.passenger.ui

import android.view.View
import com.lanviren.taxi.passenger.R
import app.items.WalletNavigator
import app.recycler.RecyclerViewHolder
import app.util2.CommonUtils
import app.ui.views.FieldViewHolder
import app.widget.ImageDataWidget
import app.widget.TextViewWidget

class OrderInfoViewHolder(itemView: View) : RecyclerViewHolder(itemView), WalletNavigator {

    val nameView: TextViewWidget
    val priceView: ImageDataWidget
    val dateView: TextViewWidget
    val statusView: TextViewWidget
    val primaryButtons: FieldViewHolder
    val secondaryButtons: FieldViewHolder
    val tertiaryButtons: FieldViewHolder

    init {
        nameView = TextViewWidget(itemView, R.id.orderName, 0)
        priceView = ImageDataWidget(itemView, R.id.orderPrice, 0)
        dateView = TextViewWidget(itemView, R.id.orderDate, 0)
        statusView = TextViewWidget(itemView, R.id.orderStatus, 0)
        primaryButtons = FieldViewHolder(itemView, R.id.primaryButtons1, R.id.primaryButtons2, R.id.primaryButtons3)
        secondaryButtons = FieldViewHolder(itemView, R.id.secondaryButtons1, R.id.secondaryButtons2, R.id.secondaryButtons3)
        tertiaryButtons = FieldViewHolder(itemView, R.id.tertiaryButtons1, R.id.tertiaryButtons2, R.id.tertiaryButtons3)
        val context = itemView.context
        // Every holder gets its own background from CommonUtils, set when the holder is built.
        itemView.setBackground(CommonUtils.createRoundedBackground(context))
    }
}
