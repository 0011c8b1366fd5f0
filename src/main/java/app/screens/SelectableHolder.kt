package app.screens

/**
 * Marks a list row that the user can pick.
 */
interface SelectableHolder
