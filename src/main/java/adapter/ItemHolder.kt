package adapter

/**
 * A list row's holder that an [ItemBinder] fills.
 */
interface ItemHolder
