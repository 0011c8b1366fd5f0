package app.state

import android.view.View

/**
 * Updates of one child view of a compound view that may not exist yet: each update is applied to
 * the view at once when it is attached, or queued until [attach] and then applied in order.
 */
class ViewUpdates(initialCapacity: Int) {

    private val pending = ArrayList<(Any?) -> Any?>(initialCapacity)

    /** The attached view, or null before [attach]. */
    var view: View? = null
        private set

    /** The attached view (null before [attach]). */
    val value: Any?
        get() = view

    /** Applies [update] to the view, or queues it until the view is attached. */
    operator fun invoke(update: (Any?) -> Any?) {
        val current = view
        if (current != null) {
            update(current)
        } else {
            pending.add(update)
        }
    }

    /** The same as calling the store: applied now, or once the view is attached. */
    fun perform(update: (Any?) -> Any?) = invoke(update)

    /** Adds a callback (a listener or watcher set-up) run with the view once it exists. */
    fun addCallback(callback: (Any?) -> Any?) = invoke(callback)

    /** Attaches the child view and applies the queued updates to it in order. */
    fun attach(view: View?) {
        this.view = view
        if (view == null) {
            return
        }
        val queued = ArrayList(pending)
        pending.clear()
        queued.forEach { it(view) }
    }
}
