package app.view

/**
 * Marks a list row that wraps the views of one item.
 */
interface ViewContainer
