package app.items

/**
 * Marks a list row that holds the widgets of one item.
 */
interface ItemContainer
