package app.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.recycler.RecyclerViewHolder

/**
 * Creates each row's holder from the row type whose ordinal is the view type: [create] gets the
 * type and an inflater of a layout into the list.
 */
class TypedHolderFactory<T>(
    private val types: Array<T>,
    private val create: (T, (Int) -> View) -> RecyclerViewHolder,
) : ViewHolderFactory {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder =
        create(types[viewType]) { layout -> LayoutInflater.from(parent.context).inflate(layout, parent, false) }
}
