package app.view

import sectionlist.ChangeSink

/**
 * Marks a list row that wraps the views of one item; its binder draws the item into it.
 */
interface ViewContainer : ChangeSink
