package app.views

import app.grid.HeaderAdapterBase

/**
 * The list part of a screen as its list presenter sees it: the adapter that shows the presenter's
 * items.
 */
interface ListScreenView {
    fun contentAdapter(): HeaderAdapterBase
}
