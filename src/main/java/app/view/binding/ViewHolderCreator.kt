/*
 * Shared factory function, used by the feedback topics list, that wraps each row view in a new
 * SimpleItemViewHolder.
 */
package app.view.binding

import android.view.View

class ViewHolderCreator : Function1<View, SimpleItemViewHolder> {
    companion object {
        val instance = ViewHolderCreator()
    }

    override fun invoke(p1: View): SimpleItemViewHolder = SimpleItemViewHolder(p1)
}
