/*
 * Divider predicate shared through instance: it accepts a pair of neighbouring view holders
 * whenever the current one is an ItemRowView, whatever comes before it.
 */
package app.presentation3

import app.lambda.LambdaBase
import app.recycler.RecyclerViewHolder
import kotlin.jvm.internal.Lambda

class TransactionViewHolderMatcher : Lambda<Boolean>(2),
    (RecyclerViewHolder?, RecyclerViewHolder) -> Boolean {
    override fun invoke(previousViewHolder: RecyclerViewHolder?, currentViewHolder: RecyclerViewHolder): Boolean {
        return currentViewHolder is ItemRowView
    }

    companion object {
        @JvmField
        val instance: TransactionViewHolderMatcher = TransactionViewHolderMatcher()
    }
}
