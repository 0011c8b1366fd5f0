package adapter

/**
 * Fills a list row's holder with the values of one item.
 */
interface ItemBinder {
    fun bind(item: Any, holder: ItemHolder)
}
