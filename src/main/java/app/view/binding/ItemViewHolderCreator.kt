/*
 * Shared factory function that wraps each inflated link row view in a new ItemViewHolder2.
 */
package app.view.binding

import android.view.View

class ItemViewHolderCreator : Function1<View, ItemViewHolder2> {
    companion object {
        val instance = ItemViewHolderCreator()
    }

    override fun invoke(p1: View): ItemViewHolder2 = ItemViewHolder2(p1)
}
