package app.state

import androidx.recyclerview.widget.RecyclerView
import app.recyclerlist.BaseListController
import app.ui.screen.ViewLifecycle
import node.ViewNode
import java.util.function.Function

/**
 * Presenter of a list part of a screen: when the screen's view is attached, [viewFactory] picks
 * the list's view out of it, which is kept in [view] while attached and handed to [attachView];
 * on detach [detachView] gets it back before [view] is cleared. Registered with its parent
 * screen at construction, like the screen's other sub-presenters.
 */
abstract class BasePresenter(parent: ViewNode, val viewFactory: Function<*, *>) : ViewNode(7), ViewLifecycle {
    /** The list view while attached, else null. */
    var view: Any? = null

    /** The list view while attached, under the name the list's update listeners read it by. */
    val listView: Any?
        get() = view

    init {
        parent.addListener(this)
    }

    abstract fun attachView(holder: Any?)

    abstract fun detachView(holder: Any?)

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttached(source: Any?) {
        // A null from the factory is fatal, as for the screen's other sub-presenters.
        val created = (viewFactory as Function<Any?, Any?>).apply(source)
            ?: throw RuntimeException("Failed to get view for $this")
        view = created
        attachView(created)
        setValue(created)
    }

    override fun onViewDetached(source: Any?) {
        val current = view
        clearValue(current)
        detachView(current)
        view = null
    }

    /**
     * Puts the controller's adapter on its RecyclerView, so the list shows this presenter's items
     * from now on, and brings the empty view in line with them.
     */
    fun initContentList(list: Any?) {
        val controller = list as BaseListController
        val recyclerView = controller.view as RecyclerView
        if (recyclerView.adapter !== controller.adapter) {
            recyclerView.adapter = controller.adapter
        }
        controller.updateEmptyView()
    }

    /**
     * Takes the adapter off the RecyclerView and stops the pending scroll action, so a detached
     * list keeps no rows bound to this presenter.
     */
    fun destroyContentList(list: Any?) {
        val controller = list as BaseListController
        controller.setPendingAction(null)
        (controller.view as RecyclerView).adapter = null
    }
}
