package app.dropdown

/**
 * Marks a list row that opens a dropdown of its own items.
 */
interface AdapterItemContainer : sectionlist.ChangeSink
