package model

import app.time.Duration2

/**
 * An item sorted by its title, then by its duration key.
 */
interface SortableItem {
    val title: String
    val sortKey: Duration2
}
