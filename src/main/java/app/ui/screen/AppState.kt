package app.ui.screen

import app.passenger.ui.AnimatorEndHandler
import app.holders.SwipeUnderlayDecoration
import app.grid.FlatGroupAdapter
import app.runnables.Action2
import app.state.ListDiffBase
import app.demo.DemoFinishCallback
import app.binding.ScreenBinding
import presenter.ScreenPresenter as ListScreenPresenter
import app.state.BasePresenter
import app.state.GestureCallback
import app.state.ItemDiffCallback
import app.recyclerlist.BaseListController
import app.recyclerlist.DocumentsAdapterConfig
import app.views.ListScreenView
import sectionlist.Binder
import sectionlist.CounterEvent
import node.ViewNode

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.internal.measurement.R1_2

import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.ArrayList
import java.util.function.Function

class AppState(presenter: ViewNode, procedure: Function<*, *>) : BasePresenter(presenter, procedure) {
    @JvmField val selectionSubject: PublishSubject<Any> = PublishSubject.create()
    val clickSubject: PublishSubject<Any> = PublishSubject.create()
    val longClickSubject: PublishSubject<Any> = PublishSubject.create()
    val swipeSubject: PublishSubject<Any> = PublishSubject.create()
    @JvmField val swipeDemoShown: PublishSubject<Any> = PublishSubject.create()
    /** The tapped rows' items (the selection stream), under the name the route input reads. */
    @JvmField
    val itemClicks: PublishSubject<Any> = selectionSubject
    /** The tapped rows' items (the selection stream), under the name the fare screen reads. */
    @JvmField
    val selection: PublishSubject<Any> = selectionSubject
    /** The tapped rows' positions (the click stream), one per tap, ahead of its item. */
    @JvmField
    val positionChanges: PublishSubject<Any> = clickSubject
    @JvmField var items: List<*> = ArrayList<Any>()

    /** The items, as the diff callbacks and the route input read them. */
    fun getItems(): List<*> = items

    /** The selection stream, as the card and coupon screens read it. */
    fun getSelectionSubject(): PublishSubject<Any> = selectionSubject
    /** The edit taps on rows' items (the selection stream), under the name the stops screen reads. */
    @JvmField
    val editClicks: PublishSubject<Any> = selectionSubject
    /** Positions the list selects apart from taps (a tap is a click), under the name the service class list reads. */
    @JvmField
    val itemSelections: PublishSubject<Any> = PublishSubject.create()
    /** Swipes to delete: each the swiped row's position with the side it went to (the swipe stream). */
    @JvmField
    val swipeDeletes: PublishSubject<Any> = swipeSubject
    /** Drags: each the dragged row's position with the position it was dropped at. */
    @JvmField
    val moves: PublishSubject<Any> = PublishSubject.create()
    /** Whether the list shows; applied to the list view when it is attached. */
    var listVisible: Boolean = true
    /** Whether the list takes taps; applied to the list view when it is attached. */
    var listEnabled: Boolean = true
    var itemStyle: Binder? = null

    /** The row binder again, under the name the address screen sets it by. */
    fun setListener(binder: Binder?) {
        itemStyle = binder
    }

    /** The row binder again, under the name the side menu sets it by. */
    fun setAction(binder: Binder?) {
        itemStyle = binder
    }
    var swipeEnabled: Boolean = false
    var dragEnabled: Boolean = false
    val listAdapter = ScreenBinding(this)

    override fun attachView(holder: Any?) {
        holder as ListScreenView // parent view

        // init the parent view
        val itemAdapter = holder.contentAdapter() as FlatGroupAdapter
        itemAdapter.binding = listAdapter
        itemAdapter.notifyDataSetChanged()

        // Gestures are set up only for the flags enabled at attach time; changing a flag later
        // does not touch an attached view.
        if (swipeEnabled) {
            val store = GestureCallback(this, 0)
            val groupedAdapter = holder as DocumentsAdapterConfig
            groupedAdapter.swipeCallback = store
            groupedAdapter.swipeEnabled = true
            groupedAdapter.applyGestures()
        }
        if (dragEnabled) {
            val store = GestureCallback(this, 1)
            val concreteGroupedAdapter = holder as DocumentsAdapterConfig
            concreteGroupedAdapter.dragCallback = store
            concreteGroupedAdapter.dragEnabled = true
            concreteGroupedAdapter.applyGestures()
        }

        // init content Recycler
        initContentList(holder)
        showList(holder as DocumentsAdapterConfig)
    }

    override fun detachView(holder: Any?) {
        val root = holder as ListScreenView
        val groupedAdapter = root as DocumentsAdapterConfig
        // Only swipe is switched off here; the drag callback and flag stay as set.
        groupedAdapter.swipeCallback = null
        groupedAdapter.swipeEnabled = false
        groupedAdapter.applyGestures()

        // destroy content Recycler
        destroyContentList(root)
    }

    fun updateItems(items: List<*>) {
        val boundAdapter = view as ListScreenView?

        // Save items not showing parent view with links from which we possibly can populate it
        // later
        if (boundAdapter == null) {
            // With no view, the items are just kept so that attach can show them later.
            this.items = items
        } else if (this.items.isEmpty()) {
            // init this.items for the first time
            this.items = items
            // The first non-empty data needs no diff, so the adapter is fully refreshed instead.
            val groupedAdapter = boundAdapter as DocumentsAdapterConfig
            groupedAdapter.contentAdapter().notifyDataSetChanged()
            groupedAdapter.refreshList()
        } else {
            // Later updates are diffed against the current items so only changed rows move.
            ListDiffBase.compute(ItemDiffCallback(this, items))
                .whenDone(R1_2(16, this, items, false))
        }
        return
    }

    /**
     * Scrolls the attached list to [position]; a position of -1 (BaseListController.NO_SCROLL)
     * asks for no scroll. Without a view nothing happens.
     */
    fun setSelection(position: CounterEvent) {
        val boundList = view as BaseListController?
        if (boundList != null && position.position != -1) {
            boundList.scrollToRange(position)
        }
    }

    /** Java callers set the items through the update, so a bound list refreshes. */
    fun setItems(items: List<*>) = updateItems(items)

    /** The items again, under the name the trip screen sets its tips and operations by. */
    fun setListItems(items: List<*>) = updateItems(items)

    /** Shows or hides the list; without a view the choice waits for the attach. */
    fun setVisible(visible: Boolean) {
        listVisible = visible
        val boundList = view as DocumentsAdapterConfig?
        if (boundList != null) {
            showList(boundList)
        }
    }

    /** Enables or disables the list (the fare screen disables an empty one); without a view the choice waits for the attach. */
    fun setEnabled(enabled: Boolean) {
        listEnabled = enabled
        val boundList = view as DocumentsAdapterConfig?
        if (boundList != null) {
            showList(boundList)
        }
    }

    private fun showList(list: DocumentsAdapterConfig) {
        (list.view as View).visibility = if (listVisible) View.VISIBLE else View.GONE
        (list.view as View).isEnabled = listEnabled
    }

    /** Redraws every row from the current items, as a new item style does. */
    fun refresh() {
        val boundAdapter = view as ListScreenView?
        if (boundAdapter != null) {
            val groupedAdapter = boundAdapter as DocumentsAdapterConfig
            groupedAdapter.contentAdapter().notifyDataSetChanged()
            groupedAdapter.refreshList()
        }
    }

    /** Brings the row at the change's position into view, as setSelection does. */
    fun apply(change: CounterEvent) {
        setSelection(change)
    }

    /** The rows' binder again (applyItemStyle), under the name the chat screen sets it by. */
    fun setOnClick(itemStyle: Binder?) = applyItemStyle(itemStyle)

    fun applyItemStyle(itemStyle: Binder?) {
        this.itemStyle = itemStyle
        val boundAdapter = view as ListScreenView?
        if (boundAdapter != null) {
            val groupedAdapter = boundAdapter as DocumentsAdapterConfig
            groupedAdapter.contentAdapter().notifyDataSetChanged()
            groupedAdapter.refreshList()
        }
    }

    fun showSwipeDemo() {
        val boundAdapter = view as ListScreenView?
        if (boundAdapter != null) {
            val whenDemoCompleted = Action2(this, 9)
            val groupedAdapter = boundAdapter as DocumentsAdapterConfig
            val contentList: RecyclerView
            val underlay: SwipeUnderlayDecoration
            // The list and swipe icon are checked first; if either is missing, the demo is logged
            // and skipped, and nothing is added.
            try {
                contentList = groupedAdapter.view as RecyclerView
                val iconDrawable = groupedAdapter.swipeBackground!!
                underlay = SwipeUnderlayDecoration(contentList, iconDrawable)
            } catch (throwable: Exception) {
                groupedAdapter.eventBus.warn("Wrong arguments for list's swipe demo showing, breaking it", throwable)
                return
            }

            // A demo already running is cancelled before a new one starts, so two never overlap.
            val runningDemo = groupedAdapter.swipeDemoTask
            if (runningDemo != null) {
                runningDemo.cancel(null)
            }
            val onFinished = DemoFinishCallback(6, groupedAdapter, whenDemoCompleted)

            // The underlay is added to the list before its animation starts and is turned off
            // first, so nothing reacts to touch while the demo plays.
            contentList.addItemDecoration(underlay)
            groupedAdapter.swipeEnabled = false
            groupedAdapter.applyGestures()
            val listener = AnimatorEndHandler(1, underlay, onFinished)
            val animator = underlay.animator
            animator.addListener(listener)
            animator.start()
            // Forces a redraw so the underlay shows from the first frame.
            contentList.invalidate()
        }
    }

    /**
     * Redraws the rows so one swiped away but not removed (its deletion was declined or failed)
     * slides back into place.
     */
    fun resetSwipe() {
        val boundAdapter = view as ListScreenView?
        if (boundAdapter != null) {
            val groupedAdapter = boundAdapter as DocumentsAdapterConfig
            groupedAdapter.contentAdapter().notifyDataSetChanged()
        }
    }
}
