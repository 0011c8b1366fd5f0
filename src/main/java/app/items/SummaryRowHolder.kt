package app.items

import adapter.ItemHolder

/**
 * Holder of a summary row.
 */
interface SummaryRowHolder : ItemHolder
