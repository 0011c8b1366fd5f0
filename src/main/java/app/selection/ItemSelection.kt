package app.selection

import model.Item

/**
 * A cart as a selection: the item chosen (the first of the cart, or null when it is empty) and
 * all the cart's items.
 */
class ItemSelection(val selected: List<Item?>, val items: List<*>?)
