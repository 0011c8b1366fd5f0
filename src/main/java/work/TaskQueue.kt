package work

/** A queue that hands background work ([SerialTask]s) to an executor one at a time. */
interface TaskQueue
