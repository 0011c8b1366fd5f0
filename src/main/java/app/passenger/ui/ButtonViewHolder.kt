/*
 * A row holder that binds an image widget and a text widget from the row's view by resource id at
 * construction, both with trailing argument 0.
 */
package app.passenger.ui

import android.view.View
import app.items.ItemContainer
import app.recycler.RecyclerViewHolder
import app.widget.ImageDataWidget
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R

class ButtonViewHolder(itemView: View) : RecyclerViewHolder(itemView), ItemContainer {
    val firstButton = ImageDataWidget(itemView, R.id.item_drivers_field_btn, 0)
    val secondButton = TextViewWidget(itemView, R.id.item_drivers_field, 0)
}
