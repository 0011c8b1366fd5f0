package app.lists

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.compat2.OptionalHolder
import app.list.ItemPosition
import app.holders.ViewHolderFactory
import app.recycler.RecyclerViewHolder
import app.recyclerlist.DocumentsAdapterConfig
import app.ui.screen.ItemListPresenter
import app.ui.screen.ListState
import app.util4.KeyValueEntry
import sectionlist.Binder
import sectionlist.ChangeSink
import ui.contract.ControlView
import java.util.function.Consumer

/**
 * The list of an activity's RecyclerView found by id, its rows built by the holder factory, laid
 * out by layoutManager (a vertical list when null) and spaced or divided by decoration. A list
 * that wraps its content changes size with its items, so it never has a fixed size. Driven by an
 * item list presenter, it shows the presenter's items, each bound by the presenter's row binder.
 */
open class ListAdapterConfig @JvmOverloads constructor(
    activity: Activity, @IdRes layoutId: Int, private val androidListHelper: ViewHolderFactory,
    layoutManager: RecyclerView.LayoutManager? = null,
    wrapContent: Boolean = false,
    decoration: RecyclerView.ItemDecoration? = null
) : DocumentsAdapterConfig(activity, layoutId, androidListHelper, layoutManager, hasFixedSize = false, itemDecoration = decoration),
    ControlView, ListState.ListView {

    override fun showDialog(amount: OptionalHolder) {
        (view as RecyclerView).adapter = PresenterRows(amount.value as ItemListPresenter, androidListHelper)
    }

    /** A list state's items (the get-in-touch screen's rows); a tapped row hands its position with its item to the listener. */
    override fun showItems(items: List<*>, listener: Any?) {
        (view as RecyclerView).adapter = ItemRows(items, androidListHelper, listener as Consumer<Any?>?)
    }

    override fun reset() {
        (view as RecyclerView).adapter?.notifyDataSetChanged()
    }

    /** The stored scroll only: the first visible row's report reads the base's own adapter, which this list doesn't show. */
    override fun onViewAttachedToWindow(v: View) {
        pendingScroll.run()
    }

    /** The presenter's items; a click on a row reports its position and item. */
    private class PresenterRows(val presenter: ItemListPresenter, val factory: ViewHolderFactory) :
        RecyclerView.Adapter<RecyclerViewHolder>() {
        override fun getItemCount() = presenter.items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = factory.createViewHolder(parent, viewType)

        override fun onBindViewHolder(row: RecyclerViewHolder, position: Int) {
            val item = presenter.items[position]
            presenter.selectedItem?.bind(item, row as ChangeSink)
            // As the simple list's rows report a tap (ButtonClickListener kind 3): the row's position
            // with its item.
            row.itemView.setOnClickListener { presenter.selectionSubject.onNext(KeyValueEntry(ItemPosition(0, position), item)) }
        }
    }

    private class ItemRows(val items: List<*>, val factory: ViewHolderFactory, val listener: Consumer<Any?>?) :
        RecyclerView.Adapter<RecyclerViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = factory.createViewHolder(parent, viewType)

        override fun onBindViewHolder(row: RecyclerViewHolder, position: Int) {
            (listener as? Binder)?.bind(items[position], row as ChangeSink) // the listener that words the rows binds each
            row.itemView.setOnClickListener { listener?.accept(KeyValueEntry(position, items[position])) }
        }
    }
}
