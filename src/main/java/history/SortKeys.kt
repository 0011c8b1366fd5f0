package history

import java.util.function.Function

/**
 * The sort keys of TaggedDispatcher's item sort (8 descending, then 9, then 10 descending). What
 * the items are isn't shown by the tree (nothing builds that sort yet), so each key throws.
 */
class SortKeys(@JvmField val kind: Int) : Function<Any?, Comparable<Any?>> {
    override fun apply(item: Any?): Comparable<Any?> =
        throw UnsupportedOperationException("SortKeys kind $kind: the sorted items aren't known")
}
