package app.queue

import app.work.WorkItem

/**
 * Work items by state; callers lock on the queue itself while moving items between the lists.
 */
class WorkQueue {
    @JvmField val waiting: MutableList<WorkItem?> = ArrayList()
    @JvmField val running: MutableList<WorkItem?> = ArrayList()
    @JvmField val ready: MutableList<WorkItem?> = ArrayList()
    @JvmField val scheduled: MutableSet<WorkItem?> = HashSet()
}
