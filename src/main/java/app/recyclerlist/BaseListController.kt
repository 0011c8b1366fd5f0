/*
 * Drives a RecyclerView for a list screen: a constructor finds or takes the view, then
 * initRecyclerView installs a layout manager (a LinearLayoutManager when none is given), an
 * optional decoration and the adapter returned by the subclass's createAdapter, and registers the
 * controller as the view's attach-state listener. Range notifications from updateItems,
 * insertItems and removeItems go to the adapter, and each batch ends by refreshing the empty view.
 * Attaching to the window runs the stored scroll request and posts a task that reports the first
 * visible item, and detaching removes posted callbacks. Swipe and drag use an ItemTouchHelper that
 * updateItemTouchHelper attaches only while a gesture flag is set.
 */
package app.recyclerlist

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.runnables.Action2
import app.dialog.StackTraceLimiter
import app.events.ClassTags
import app.events.ListEvent
import app.grid.HeaderAdapterBase
import app.holders.GridViewHolderFactory
import app.holders.LayoutViewHolderFactory
import app.holders.ViewHolderFactory
import app.logging.Logger
import app.login.verification.SubjectForwarder
import app.scroll.FastScrollListener
import app.widget.ViewField
import itemtouch.ItemTouchHelper
import sectionlist.CounterEvent
import sectionlist.SectionListRange
import ui.contract.ItemListView
import app.views.ListScreenView
import kotlinx.coroutines.Job
import java.util.function.BiConsumer
import java.util.function.Consumer

abstract class BaseListController : ViewField, ItemListView, ListScreenView, View.OnAttachStateChangeListener {
    /**
     * Assigned in initRecyclerView from createAdapter; list updates, the empty-view check and
     * position lookups all read it, so reading it before that assignment throws.
     */
    lateinit var adapter: HeaderAdapterBase

    init {
        ClassTags.of(BaseListController::class.java)
    }

    val eventBus: Logger = Logger.create(
        ListEvent::class.java
    )
    /**
     * Either flag keeps the item touch helper attached, but a change only takes effect at the next
     * updateItemTouchHelper or applyGestures call.
     */
    var dragEnabled = false
    /**
     * Also read by SwipeCallback.getMovementFlags when choosing the drag directions, and set back
     * to true by onAnimationFinished.
     */
    var swipeEnabled = false
    /**
     * Created only for a GridViewHolderFactory; while it is null, updateItemTouchHelper and
     * SwipeCallback.stopSwipe do nothing.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Its value is the pixel offset that scrollToRange passes to scrollToPositionWithOffset for
     * linear layouts.
     */
    var scrollState = StackTraceLimiter(0, false)
    var useNullPayload = true
    /**
     * Assigned by the constructors after initRecyclerView returns; updateEmptyView makes it
     * VISIBLE at zero items and INVISIBLE otherwise.
     */
    var emptyView: View? = null

    /**
     * Receives the adapter position of the first visible item
     */
    var itemConsumer: Consumer<*>? = null
    /**
     * Run by ControllerTask kind 0, the task inside scrollStateListener; replace it through
     * setPendingAction so the listener registration stays in step.
     */
    var pendingAction: Runnable? = null
    /**
     * Wraps a ControllerConsumer of kind 0, whose accept ignores its argument and reports the
     * first visible item to itemConsumer.
     */
    val updateCallback = ConsumerRelay(ControllerConsumer(this, 0))
    /**
     * Loaded in initRecyclerView only for grid factories, next to the SwipeCallback's own
     * drawable; null otherwise.
     */
    var swipeBackground: Drawable? = null
    var swipeCallback: BiConsumer<Any, Any>? = null
    var dragCallback: BiConsumer<Any, Any>? = null
    /** The job of a swipe demo still running on this list, if any; a new demo cancels it first. */
    var swipeDemoTask: Job? = null

    /**
     * Scroll listener that runs [pendingAction]
     */
    val scrollStateListener: FastScrollListener = FastScrollListener(
        ControllerTask(this, 0)
    )

    /**
     * True while [scrollStateListener] is registered with the RecyclerView
     */
    var listenerAttached = false

    /**
     * Scroll request performed when the view gets attached
     */
    val pendingScroll = PendingScroll(consumer = { scrollToRange(it) })


    /**
     * Recyclerview layout change listener
     */
    val layoutChangeListener = LayoutChangeListener(this, kind = 0)


    /**
     * Reports the first visible item to [itemConsumer]
     */
    val deferredLayoutAction = ControllerTask(this, kind = 1)

    /**
     * Builds the list from the activity's layout: the base ViewField constructor takes the
     * activity and layout id, the RecyclerView is set up, and an empty view id, if given, is
     * looked up in the activity.
     */
    constructor(
        activity: Activity,
        @IdRes layoutId: Int,
        androidListHelper: ViewHolderFactory,
        recyclerLayoutManager: RecyclerView.LayoutManager? = null, hasFixedSize: Boolean = false,
        itemDecoration: RecyclerView.ItemDecoration? = null,
        emptyViewId: Int? = null
    ) : super(activity, layoutId) {
        initRecyclerView(androidListHelper, recyclerLayoutManager, hasFixedSize, itemDecoration)
        if (emptyViewId != null) {
            emptyView = activity.findViewById(emptyViewId)
        }
    }

    /**
     * Same setup as the activity constructor, but the empty view is searched for under the parent
     * view.
     */
    constructor(
        parent: View,
        @IdRes layoutId: Int,
        androidListHelper: ViewHolderFactory,
        recyclerLayoutManager: RecyclerView.LayoutManager? = null, hasFixedSize: Boolean = false,
        itemDecoration: RecyclerView.ItemDecoration? = null,
        emptyViewId: Int? = null
    ) : super(
        parent,
        layoutId
    ) {
        initRecyclerView(androidListHelper, recyclerLayoutManager, hasFixedSize, itemDecoration)
        if (emptyViewId != null) {
            emptyView = parent.findViewById(emptyViewId)
        }
    }

    /**
     * Wraps an existing RecyclerView directly; the factory must be a LayoutViewHolderFactory, and
     * the empty view id is resolved within that RecyclerView's own hierarchy.
     */
    constructor(
        view: RecyclerView, androidListHelper: LayoutViewHolderFactory,
        recyclerLayoutManager: RecyclerView.LayoutManager? = null, hasFixedSize: Boolean = false,
        itemDecoration: RecyclerView.ItemDecoration? = null,
        emptyViewId: Int? = null
    ) : super(view) {
        initRecyclerView(androidListHelper, recyclerLayoutManager, hasFixedSize, itemDecoration)
        if (emptyViewId != null) {
            emptyView = view.findViewById(emptyViewId)
        }
    }

    /**
     * Each range becomes one notifyItemRangeChanged without a payload, and animate is not read;
     * for example, ranges (3, 2) and (10, 1) rebind items 3, 4 and 10.
     */
    @MainThread
    override fun updateItems(ranges: List<SectionListRange>, animate: Boolean) {
        for (sec in ranges) {
            adapter.notifyItemRangeChanged(sec.globalPosition, sec.length)
        }
        updateEmptyView()
    }

    /**
     * Ranges are reported in list order, one notification each, and the empty view is refreshed
     * once after the whole batch.
     */
    @MainThread
    override fun insertItems(
        ranges: List<SectionListRange>,
        animate: Boolean
    ) {
        for (sec in ranges) {
            // Inserted ranges carry no payload, so both payload settings notify the same way.
            if (useNullPayload) {
                adapter.notifyItemRangeInserted(sec.globalPosition, sec.length)
            } else {
                adapter.notifyItemRangeInserted(sec.globalPosition, sec.length)
            }

        }
        updateEmptyView()
    }

    /**
     * Removals are reported in list order, so RecyclerView reads each later globalPosition against
     * the list as it stands after the earlier removals; the empty view is updated at the end.
     */
    @MainThread
    override fun removeItems(ranges: List<SectionListRange>, animate: Boolean) {
        for (sec in ranges) {
            adapter.notifyItemRangeRemoved(sec.globalPosition, sec.length)
        }
        updateEmptyView()
    }

    /**
     * The scroll request runs at once and does nothing while its target is NO_SCROLL;
     * deferredLayoutAction is posted so the first visible item is reported after this callback
     * returns.
     */
    override fun onViewAttachedToWindow(v: View) {
        pendingScroll.run()
        (view as RecyclerView).apply {
            post(deferredLayoutAction)
        }
    }

    /**
     * Drops these runnables from the view's queue if they are pending, so nothing scrolls or
     * reports after detaching.
     */
    override fun onViewDetachedFromWindow(v: View) {
        (view as RecyclerView).apply {
            this.removeCallbacks(pendingScroll)
            removeCallbacks(deferredLayoutAction)
        }
    }

    /**
     * Reports the top visible row's item position to consumer, and gives no report when the
     * adapter is empty, the view is detached, consumer is null or there is no layout manager.
     * While a layout is pending, it cancels the posted task and re-registers layoutChangeListener
     * (removing it first so it is added only once). That listener posts deferredLayoutAction,
     * which calls this method again after layout.
     */
    fun notifyFirstVisibleItem(consumer: SubjectForwarder?) {
        if (adapter.itemCount == 0) return
        (view as RecyclerView).apply {
            if (isAttachedToWindow && consumer != null) {
                val lm = layoutManager ?: return

                // If view is being laid out
                if (isLayoutRequested) {
                    removeCallbacks(deferredLayoutAction)
                    removeOnLayoutChangeListener(layoutChangeListener)
                    addOnLayoutChangeListener(layoutChangeListener)
                } else {
                    // First completely visible item, else the first partly visible one
                    val firstVisible = when (lm) {
                        is LinearLayoutManager -> {
                            val pos = lm.findFirstCompletelyVisibleItemPosition()
                            // A result of -1 means no rows are laid out, and non-linear layout
                            // managers also give -1, so nothing is reported; for example, with row
                            // 0 half scrolled off and row 1 fully shown, the result is 1.
                            if (pos != -1) pos else lm.findFirstVisibleItemPosition().let { if (it == -1) -1 else it }
                        }
                        else -> -1
                    }
                    if (firstVisible != -1) {
                        // firstVisible is a flat adapter position; the consumer gets the value
                        // that the adapter's getItemPosition maps it to.
                        consumer.accept(this@BaseListController.adapter.getItemPosition(firstVisible))
                    }
                }
            }
        }
    }

    /**
     * Every constructor calls this, so createAdapter runs while a subclass is still being
     * constructed and must not read that subclass's properties. The adapter field is set before
     * setAdapter, and the attach listener is added last, so attach callbacks only ever see a fully
     * set-up view.
     */
    fun initRecyclerView(
        listAdapter: ViewHolderFactory,
        recyclerLayoutManager: RecyclerView.LayoutManager? = null, hasFixedSize: Boolean = false,
        itemDecoration: RecyclerView.ItemDecoration? = null
    ) {
        emptyView?.visibility = View.VISIBLE
        (view as RecyclerView).apply {
            layoutManager = recyclerLayoutManager ?: LinearLayoutManager(
                context
            )
            // Only grid factories get a SwipeCallback and ItemTouchHelper, and the helper stays
            // detached until updateItemTouchHelper runs with a gesture flag set.
            if (listAdapter is GridViewHolderFactory) {
                // Drawable resource shown under swiped items
                val spanCount = listAdapter.spanCount
                val swipeCallback =
                    SwipeCallback(
                        this@BaseListController,
                        ContextCompat.getDrawable(this.context, spanCount)!!
                    )
                itemTouchHelper = ItemTouchHelper(swipeCallback)
                swipeBackground = ContextCompat.getDrawable(this.context, spanCount)!!
            }
            itemDecoration?.let {
                addItemDecoration(it)
            }
            setHasFixedSize(hasFixedSize)
            this@BaseListController.adapter = createAdapter(listAdapter)
            setAdapter(this@BaseListController.adapter)
            addOnAttachStateChangeListener(this@BaseListController)
        }
    }

    /**
     * Called once, from initRecyclerView; the result becomes both the adapter field and the
     * RecyclerView's adapter.
     */
    abstract fun createAdapter(androidListHelper: ViewHolderFactory): HeaderAdapterBase

    /**
     * Maps the section and position pair to a flat position with getFlatPosition and scrolls
     * there; linear layouts place the row scrollState.value pixels from the start edge, and
     * nothing happens while the view is detached.
     */
    fun scrollToRange(range: CounterEvent) {
        (view as RecyclerView).apply {
            if (isAttachedToWindow) {
                val position = this@BaseListController.adapter.getFlatPosition(range.section, range.position)
                when (val lm = layoutManager) {
                    is LinearLayoutManager -> lm.scrollToPositionWithOffset(position, this@BaseListController.scrollState.value)
                    else -> scrollToPosition(position)
                }
            }
        }
    }

    /**
     * Sets the action run by [scrollStateListener] and registers the listener.
     *
     * Passing null cancels pending action and unregisters the listener
     *
     * @param action Action run on scroll events
     */
    fun setPendingAction(action: Action2?) {
        // Stored first, so a listener that is already attached runs the new action on its next
        // event, because ControllerTask kind 0 reads pendingAction each time it runs.
        pendingAction = action
        scrollStateListener.let {
            (view as RecyclerView).apply {
                if (action == null) {
                    // Stop monitoring events or let it pass if it was not running
                    if (listenerAttached) {
                        removeOnScrollListener(it)
                        listenerAttached = false
                    }
                } else {
                    // listenerAttached keeps the listener from being added twice; another non-null
                    // action only swaps pendingAction.
                    if (listenerAttached) return
                    addOnScrollListener(it)
                    listenerAttached = true
                }
            }
        }
    }

    fun updateEmptyView() {
        adapter.itemCount.let { count ->
            emptyView?.let {
                if (count > 0) {
                    // INVISIBLE hides the empty view but keeps its space in the layout.
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun contentAdapter(): HeaderAdapterBase = adapter

    /**
     * Only refreshes the empty view and sends no adapter notification.
     */
    fun refreshList() = updateEmptyView()

    fun applyGestures() = updateItemTouchHelper()

    /** The swipe demo has ended: the list takes swipes again (the demo's start turned them off). */
    fun onAnimationFinished() {
        swipeEnabled = true
        updateItemTouchHelper()
    }

    /**
     * Attaching installs the helper's touch handling, and passing null detaches it, so with both
     * flags false no row can be swiped or dragged.
     */
    fun updateItemTouchHelper() {
        itemTouchHelper?.attachToRecyclerView(
            if (swipeEnabled || dragEnabled) view as RecyclerView else null
        )
    }

    companion object {
        /**
         * Default target of pendingScroll; PendingScroll.run skips the scroll while its target
         * equals this value.
         */
        val NO_SCROLL = CounterEvent(0, -1)
    }
}
