package A8

/**
 * Told how a list changes while a diff is applied to it. Inserted and changed items are taken
 * from the new items starting at sourceIndex.
 */
interface ListDiffCallback {
    fun onItemRangeInserted(position: Int, count: Int, sourceIndex: Int)

    fun onItemRangeChanged(position: Int, count: Int, sourceIndex: Int)

    fun onItemRangeRemoved(position: Int, count: Int)
}
