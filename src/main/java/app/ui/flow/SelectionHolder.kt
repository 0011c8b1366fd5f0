package app.ui.flow

/**
 * Marks a list row that keeps a selection state of its own.
 */
interface SelectionHolder
