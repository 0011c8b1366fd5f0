/*
 * Shows the items of the ItemListPresenter held in listAdapter, creating rows through listHelper.
 * getItemCount and onBindViewHolder both read presenter.items, so listAdapter must be assigned
 * before the RecyclerView asks for the count; otherwise the lateinit access throws.
 */
package app.grid

import android.view.ViewGroup
import app.dialog.input.ButtonClickListener
import app.holders.SimpleHolderFactory
import app.ui.screen.ItemListPresenter
import app.compat2.OptionalHolder
import recycler.AdapterBase
import app.recycler.RecyclerViewHolder
import sectionlist.ChangeSink

class ListHelperAdapter(val listHelper: SimpleHolderFactory) : AdapterBase() {

    lateinit var listAdapter: OptionalHolder

    override fun getItemCount(): Int {
        return (listAdapter.value as ItemListPresenter).items.size
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, i: Int) {
        val sink = holder as ChangeSink
        val presenter = listAdapter.value as ItemListPresenter
        val item = presenter.items[i]
        presenter.selectedItem.bind(item, sink)

        // Each bind attaches a new listener built from code 3, this adapter and the holder.
        val clickListener = ButtonClickListener(3, this, holder)
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return listHelper.createSimpleHolder(parent)
    }
}
