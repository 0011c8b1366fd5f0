package app.work

/**
 * A unit of queued work, identified by its id.
 */
data class WorkItem(val id: String)
