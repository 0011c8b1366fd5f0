package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IdRes
import app.compat2.OptionalHolder
import app.passenger.ui.DualItemViewHolder
import app.ui.screen.ItemListPresenter
import app.widget.ViewField
import com.lanviren.taxi.passenger.R
import ui.contract.ControlView

/**
 * A screen's list of rows as an item list presenter drives it: the presenter hands itself over
 * once attached (showDialog), and each reset rebuilds one row (a title over a subtitle) per item,
 * bound by the presenter's binder.
 */
open class SectionAdapterConfig(activity: Activity, @IdRes layoutId: Int) : ViewField(activity, layoutId), ControlView {

    /** Holds the presenter with the rows; set by showDialog before the first reset. */
    var listAdapter: OptionalHolder? = null

    override fun reset() {
        val container = view as ViewGroup
        // All rows are cleared first, so repeated resets never duplicate them.
        container.removeAllViews()
        val presenter = listAdapter?.value as ItemListPresenter? ?: return
        val inflater = LayoutInflater.from(container.context)
        for (item in presenter.items) {
            val row = inflater.inflate(R.layout.section_item_row, container, false)
            presenter.selectedItem?.bind(item, DualItemViewHolder(row))
            container.addView(row)
        }
    }

    override fun showDialog(amount: OptionalHolder) {
        this.listAdapter = amount
        reset()
    }
}
