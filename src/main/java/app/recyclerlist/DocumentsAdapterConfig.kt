/*
 * Concrete list controller whose createAdapter builds a FlatGroupAdapter from the view-holder
 * factory; its three constructors forward to the matching BaseListController constructors and pass
 * no empty view id, so emptyView stays null.
 */
package app.recyclerlist

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.grid.FlatGroupAdapter
import app.holders.LayoutViewHolderFactory
import app.holders.ViewHolderFactory
import ui.contract.ItemListView

/**
 * Preconfigured list controller backed by [FlatGroupAdapter]
 */
open class DocumentsAdapterConfig : BaseListController, ItemListView {

    constructor(
        activity: Activity, @IdRes layoutId: Int, androidListHelper: ViewHolderFactory,
        recyclerLayoutManager: RecyclerView.LayoutManager? = null, hasFixedSize: Boolean = false,
        itemDecoration: RecyclerView.ItemDecoration? = null
    ) : super(
        activity, layoutId, androidListHelper, recyclerLayoutManager, hasFixedSize, itemDecoration
    )

    /**
     * Always passes hasFixedSize as false and takes only a LinearLayoutManager, or null, in which
     * case the base class creates a default linear one.
     */
    constructor(
        parent: View,
        @IdRes layoutId: Int, androidListHelper: ViewHolderFactory,
        recyclerLayoutManager: LinearLayoutManager? = null, itemDecoration: RecyclerView.ItemDecoration? = null
    ) : super(
        parent, layoutId, androidListHelper, recyclerLayoutManager, false, itemDecoration
    )

    /**
     * Unlike the base constructor, this one has no default values, so callers must give every
     * argument.
     */
    constructor(
        view: RecyclerView, androidListHelper: LayoutViewHolderFactory,
        recyclerLayoutManager: LinearLayoutManager?, hasFixedSize: Boolean,
        itemDecoration: RecyclerView.ItemDecoration?
    ) : super(
        view, androidListHelper, recyclerLayoutManager, hasFixedSize, itemDecoration = itemDecoration
    )

    /**
     * Runs inside the base constructor, before this class finishes initializing, so it uses only
     * its argument.
     */
    override fun createAdapter(androidListHelper: ViewHolderFactory): FlatGroupAdapter = FlatGroupAdapter(androidListHelper)
}
