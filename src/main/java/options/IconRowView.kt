package options

/**
 * Marks a list row that shows an option with a leading and a trailing icon.
 */
interface IconRowView
