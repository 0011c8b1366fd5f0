package app.binding

/**
 * A row holder whose views are bound to an item.
 */
interface ViewBinder
