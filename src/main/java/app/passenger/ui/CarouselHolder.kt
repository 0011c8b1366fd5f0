/*
 * Holds the views of a carousel card: a title, a price subtitle, an action button and a horizontal
 * price list inside the given ViewGroup.
 */
package app.passenger.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.holders.LayoutViewHolderFactory
import app.recyclerlist.DocumentsAdapterConfig
import app.recyclerlist.LayoutConfig
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ViewField
import com.lanviren.taxi.passenger.R

class CarouselHolder(view: ViewGroup) : ViewField(view) {

    val titleView = TextViewWidget(view, R.id.labelDetails)

    val subtitleView = TextViewWidget(view, R.id.labelPrice)

    val actionButton = TextValueView(view, R.id.buttonYellow)

    /**
     * Inside run, context and resources come from this ViewGroup.
     */
    val itemList = view.run {
        // Each price row is inflated from item_delivery_order_price and wrapped by
        // ButtonHolderCreator, so that layout's root must be a Button; rows scroll horizontally
        // with full and half gaps from LayoutConfig.
        DocumentsAdapterConfig(
            view,
            R.id.prices,
            LayoutViewHolderFactory(R.layout.item_delivery_order_price,
                                    0,
                                    ButtonHolderCreator.creator),
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
            itemDecoration = LayoutConfig(resources,
                                        R.dimen.common_full_gap,
                                        R.dimen.common_half_gap)
        )
    }
}
