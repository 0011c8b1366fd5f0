package options

/**
 * Marks a list row that shows an option with a leading and a trailing icon; a ChangeSink, as
 * FlatGroupAdapter hands its rows to their binder.
 */
interface IconRowView : sectionlist.ChangeSink
