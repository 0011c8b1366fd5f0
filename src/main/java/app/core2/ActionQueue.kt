package app.core2

/**
 * Actions for one view that may not exist yet: each action runs against the view at once when it
 * is there, or waits until [set] hands the view over and then runs in the order it was given.
 */
class ActionQueue<V>(val kind: Int) {

    private val pending = ArrayList<(V) -> Any?>()

    /** The view the actions run against; null until [set]. */
    var view: V? = null
        private set

    /** Runs [action] against the view, or keeps it until the view is set. */
    fun perform(action: (V) -> Any?) {
        val current = view
        if (current != null) {
            action(current)
        } else {
            pending.add(action)
        }
    }

    /** Hands over the view and runs the waiting actions against it, oldest first. */
    fun set(view: V) {
        this.view = view
        val queued = ArrayList(pending)
        pending.clear()
        queued.forEach { it(view) }
    }
}
