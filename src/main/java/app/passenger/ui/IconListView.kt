/*
 * Shows one icon per item of a bound list presenter inside a ViewGroup. showDialog stores the
 * holder and then calls reset. reset clears the container and rebuilds every icon, letting the
 * presenter's selectedItem bind each item to its new image.
 */
package app.passenger.ui

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.compat2.OptionalHolder
import app.ui.screen.ItemListPresenter
import app.widget.ViewField
import ui.contract.ControlView

class IconListView(
    view: View
) : ViewField(view),
    ControlView {

    /**
     * Set only by showDialog, so calling reset first throws UninitializedPropertyAccessException.
     * Its value must be an ItemListPresenter.
     */
    lateinit var listAdapter: OptionalHolder

    // Rebuilds one icon per item of the bound list.
    override fun reset() {
        val container = this.view as ViewGroup
        // Old icons are removed before rebuilding, so repeated calls never stack duplicates; an
        // empty items list leaves the container empty.
        container.removeAllViews()
        val totalItems = (this.listAdapter.value as ItemListPresenter).items.size
        for (index in 0 until totalItems) {
            val layoutParams = LinearLayout.LayoutParams(-2, -2)
            // -2 is WRAP_CONTENT and unit 1 is dp. The 7 dp start margin becomes 14 px at density
            // 2.0, and 10.5 px truncates to 10 at density 1.5.
            layoutParams.setMarginStart(
                TypedValue.applyDimension(
                    1,
                    7.0f,
                    container.getContext().getResources().getDisplayMetrics()
                ).toInt()
            )
            val imageView = ImageView(container.getContext())
            imageView.setLayoutParams(layoutParams)
            val imageViewHolder = ImageViewHolder(imageView)
            val itemListPresenter = this.listAdapter.value as ItemListPresenter
            val rowHolder = itemListPresenter.items[index]
            itemListPresenter.selectedItem.bind(rowHolder, imageViewHolder)
            // Adding at index keeps the icons in item order.
            container.addView(imageView, index)
        }
    }

    override fun showDialog(listAdapter: OptionalHolder) {
        this.listAdapter = listAdapter
        this.reset()
    }
}
