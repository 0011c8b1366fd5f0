package app.adapter

import android.app.Activity
import androidx.annotation.IdRes
import app.compat2.OptionalHolder
import app.holders.ViewHolderFactory
import app.lists.ListAdapterConfig
import ui.contract.ControlView

/**
 * A screen's list of rows as an item list presenter drives it: the presenter hands itself over
 * once attached (showDialog), and each reset redraws the rows from it.
 */
open class SectionAdapterConfig(activity: Activity, @IdRes layoutId: Int, factory: ViewHolderFactory) :
    ListAdapterConfig(activity, layoutId, factory), ControlView {

    /** The presenter holding the rows; set by showDialog before the first reset. */
    var listAdapter: OptionalHolder? = null

    override fun reset() {
        contentAdapter().notifyDataSetChanged()
    }

    override fun showDialog(amount: OptionalHolder) {
        this.listAdapter = amount
        reset()
    }
}
