/*
 * List controller backed by a GroupedAdapter, with no empty view; when isSticky is true, it adds a
 * StickyHeaderDecoration built over that adapter once the base setup is done.
 */
package app.recyclerlist

import android.app.Activity
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.grid.GroupedAdapter
import app.grid.HeaderAdapterBase
import app.grid.StickyHeaderDecoration
import app.holders.ViewHolderFactory
import ui.contract.ItemListView

class FareSummaryView(activity: Activity, @IdRes layoutId: Int, androidListHelper: ViewHolderFactory,
					  recyclerLayoutManager: LinearLayoutManager? = null, itemDecoration: RecyclerView.ItemDecoration? = null,
					  isSticky: Boolean = false) : BaseListController(activity, layoutId, androidListHelper, recyclerLayoutManager,
	false, itemDecoration, null
), ItemListView {
	/**
	 * Runs after the base constructor has set adapter, and the cast holds because createAdapter
	 * here always returns a GroupedAdapter.
	 */
	init {
		if (isSticky) {
			StickyHeaderDecoration((adapter as GroupedAdapter))
				.let {
					(view as RecyclerView).addItemDecoration(it)
				}
		}
	}

	/**
	 * The factory is set on the new GroupedAdapter before the base class hands it to the
	 * RecyclerView.
	 */
	override fun createAdapter(androidListHelper: ViewHolderFactory): HeaderAdapterBase = GroupedAdapter().apply { factory = androidListHelper }
}
