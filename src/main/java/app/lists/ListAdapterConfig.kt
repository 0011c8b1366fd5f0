package app.lists

import android.app.Activity
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import app.holders.ViewHolderFactory
import app.recyclerlist.DocumentsAdapterConfig

/**
 * The list of an activity's RecyclerView found by id, its rows built by the holder factory, laid
 * out by layoutManager (a vertical list when null) and spaced or divided by decoration. A list
 * that wraps its content changes size with its items, so it never has a fixed size.
 */
open class ListAdapterConfig @JvmOverloads constructor(
    activity: Activity, @IdRes layoutId: Int, androidListHelper: ViewHolderFactory,
    layoutManager: RecyclerView.LayoutManager? = null,
    wrapContent: Boolean = false,
    decoration: RecyclerView.ItemDecoration? = null
) : DocumentsAdapterConfig(activity, layoutId, androidListHelper, layoutManager, hasFixedSize = false, itemDecoration = decoration)
