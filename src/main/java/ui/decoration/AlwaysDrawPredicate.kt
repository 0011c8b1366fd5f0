/*
 * The default HorizontalDividerDecoration predicate, which allows a top-edge divider for every
 * pair of rows.
 */
package ui.decoration

import app.recycler.RecyclerViewHolder

object AlwaysDrawPredicate : Function2<RecyclerViewHolder?, RecyclerViewHolder, Boolean> {
    override fun invoke(
        p1: RecyclerViewHolder?,
        p2: RecyclerViewHolder
    ): Boolean = true
}
