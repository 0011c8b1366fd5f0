package app.ui.picker

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import app.holders.ViewHolderFactory
import items.ItemFinder
import app.recycler.RecyclerViewHolder
import app.ui.bottombar.ClickDispatcher
import app.recyclerlist.DocumentsAdapterConfig
import com.lanviren.taxi.passenger.R
import app.widget.ViewWidget
import ui.contract.TaskView

/**
 * A dialog view of an activity, looked up by id, whose clicks run the action its callbacks hold
 * (ClickDispatcher kind 2). The screens build it with a per-screen helper and a flag, kept as
 * given.
 */
open class DialogHolder(activity: Activity, @IdRes id: Int, val helper: Any?, val flag: Boolean) : ViewWidget(activity, id) {

    /** The actions a screen hangs on the dialog; onClick runs when the dialog view is clicked. */
    class Callbacks {
        var onClick: Runnable? = null
    }

    val callbacks = Callbacks()

    /**
     * The dialog as a button for the screen's click presenter: the task posted to it becomes
     * callbacks.onClick, so it runs when the dialog view is clicked.
     */
    @JvmField
    val dialog: TaskView = object : TaskView {
        override fun post(task: Runnable?) {
            callbacks.onClick = task
        }

        override fun setEnabled(state: Boolean) {
            view.isEnabled = state
        }

        override fun setVisible(state: Boolean) {
            view.visibility = if (state) View.VISIBLE else View.GONE
        }

        override fun setValue(action: Any?) {
        }

        override fun showHint(id: String?) {
        }
    }

    /**
     * The list the dialog shows (its RecyclerView, id list), for the screen's list presenter: the
     * presenter binds its items through this controller's adapter; a helper that is an ItemFinder
     * holds each row (a row view of list_item_waypoint).
     */
    @JvmField
    val dialogResult: DocumentsAdapterConfig = DocumentsAdapterConfig(view, R.id.list,
        ViewHolderFactory { parent: ViewGroup, _: Int ->
            (helper as? ItemFinder)?.wrapView(LayoutInflater.from(parent.context).inflate(R.layout.list_item_waypoint, parent, false))
                ?: RecyclerViewHolder(TextView(parent.context)) })

    init {
        view.setOnClickListener(ClickDispatcher(this, 2))
    }
}
