/*
 * Shared factory function that wraps each inflated info row view in a new PairViewHolder.
 */
package app.view.binding

import android.view.View

class PairViewHolderCreator : Function1<View, PairViewHolder> {
    companion object {
        val instance = PairViewHolderCreator()
    }

    override fun invoke(p1: View): PairViewHolder = PairViewHolder(p1)
}
