/*
 * Presents a list grouped into sections on a FareSummaryView, keeping the sections in headerItems
 * as one ItemSnapshot per header with its rows. While no view is bound, setSections only stores
 * the sections. Once a view is bound, it diffs the section list and then each section's rows, and
 * passes each result to a handler built on the store, the new items and headerUpdateCallback.
 * attachView hands the adapter the CallbackHolder and loads the content list. detachView turns
 * swipes off and tears the list down, and the style setters redraw a bound list.
 */
package app.ui.screen

import app.callbacks.SectionUpdateCallback
import app.events2.CallbackHolder
import app.compat2.OptionalHolder
import app.core2.SectionResultHandler
import app.ui4.EventBuilder
import app.grid.GroupedAdapter
import app.logging.Logger
import app.util4.KeyValueEntry
import app.state.BasePresenter
import app.state.ItemDiffCallback
import app.state.ItemSnapshot
import app.state.ItemStore
import presenter.ScreenPresenter
import app.state.ListDiffBase
import app.recyclerlist.FareSummaryView
import sectionlist.Binder
import sectionlist.CounterEvent
import sectionlist.Diffable as SectionHeader
import sectionlist.SectionVisitor

import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.function.Function

class ItemHolder(
    screenPresenter: ScreenPresenter,
    procedure: Function<*, *>,
) : BasePresenter(screenPresenter, procedure) {
    val logger = Logger.getLogger(ItemHolder::class.java)

    init {
        PublishSubject.create<Any>()
    }

    val refreshSubject = PublishSubject.create<Any>()
    val itemClicks = PublishSubject.create<Any>()
    val elementClicks = PublishSubject.create<Any>()
    /**
     * The current sections. setSections rebuilds them outright while no view is bound and diffs
     * against them once one is.
     */
    @JvmField val headerItems = ItemStore(0)
    @JvmField var headerStyle: SectionVisitor? = null
    @JvmField var itemStyle: Binder? = null
    val headerUpdateCallback = OptionalHolder(this, 3)
    val headerAdapter = CallbackHolder(this)

    /**
     * The adapter is notified right after its callbacks are set, so sections and styles stored
     * while no view was bound are drawn now.
     */
    override fun attachView(holder: Any?) {
        holder as FareSummaryView
        val onClickListener = headerAdapter
        val groupedAdapter = holder.contentAdapter() as GroupedAdapter
        groupedAdapter.callbacks = onClickListener
        groupedAdapter.notifyDataSetChanged()
        initContentList(holder)
    }

    override fun detachView(holder: Any?) {
        val actualHolder = holder as FareSummaryView
        // The list controller's own gestures (FareSummaryView is a BaseListController, not a DocumentsAdapterConfig).
        val concreteActualHolder = actualHolder
        // Clears the swipe callback and applies the disabled state before the content list is
        // destroyed.
        concreteActualHolder.swipeCallback = null
        concreteActualHolder.swipeEnabled = false
        concreteActualHolder.applyGestures()
        destroyContentList(actualHolder)
    }

    /**
     * Updates list's items representing sections.
     *
     * @param items new items
     */
    fun setSections(items: List<*>) {

        val boundAdapter = view
        val store = headerItems
        val log = logger
        if (boundAdapter != null) {
            log.info("Update data in header list with sections amount = ${items.size}")
            // The first diff compares the whole new list of sections with the stored one. Its
            // result goes to EventBuilder together with the store and the new items.
            val diffCallback = ItemDiffCallback(store, items)
            ListDiffBase.compute(diffCallback)
                .whenDone(EventBuilder(store, items, headerUpdateCallback))
            // Each section's rows are then diffed on their own, but only for indices both lists
            // have. With 3 stored sections and 5 new ones, sections 0 to 2 get a row diff and 3
            // and 4 get none here. The store's sections are read again on each pass.
            var listIndex = 0
            // update items in each section
            while (true) {
                val holder = store.sections
                if (listIndex >= holder.size || listIndex >= items.size) {
                    break
                }
                val sectionItems =
                    (items[listIndex] as KeyValueEntry).value as List<*>
                val sectionSnapshot = holder[listIndex] as ItemSnapshot
                // listIndex ties this section's update callback to its slot in the store.
                val updateCallback = SectionUpdateCallback(store, headerUpdateCallback, listIndex)
                val sectionDiffCallback = ItemDiffCallback(sectionSnapshot, sectionItems)
                ListDiffBase.compute(sectionDiffCallback)
                    .whenDone(SectionResultHandler(sectionSnapshot, sectionItems, updateCallback))
                listIndex++
            }
        } else {
            log.info("Set data in header list with sections amount = ${items.size}")

            // save items in sections
            val holder = store.sections
            // Without a view the old sections are dropped and replaced with no diff. Each entry's
            // key becomes the section header and its value the rows.
            holder.clear()
            for (keyValueEntry in items) {
                keyValueEntry as KeyValueEntry
                holder.add(
                    ItemSnapshot(
                        keyValueEntry.key as SectionHeader,
                        keyValueEntry.value as List<*>,
                    ),
                )
            }
        }
        return
    }


    /** The sections as Java callers set them (the settings' phone code list); same as setSections. */
    fun setItems(items: List<*>) = setSections(items)

    /** Scrolls the bound list to the given row (section and position); with no list bound, or no row (a search that matches none), nothing happens. */
    fun setCounter(position: CounterEvent?) {
        val boundAdapter = view as FareSummaryView?
        if (boundAdapter != null && position != null) {
            boundAdapter.scrollToRange(position)
        }
    }

    /**
     * Stores the header style. If a list is bound, every row is redrawn now; otherwise the redraw
     * in attachView applies it.
     */
    fun applyHeaderStyle(sectionDecorator: SectionVisitor?) {
        this.headerStyle = sectionDecorator
        val boundAdapter = view as FareSummaryView?
        if (boundAdapter != null) {
            val flatGroupAdapter = boundAdapter.contentAdapter() as GroupedAdapter
            flatGroupAdapter.notifyDataSetChanged()
            boundAdapter.refreshList()
        }
    }

    fun applyItemStyle(itemDecorator: Binder?) {
        this.itemStyle = itemDecorator
        val boundAdapter = view as FareSummaryView?
        if (boundAdapter != null) {
            val flatGroupAdapter = boundAdapter.contentAdapter() as GroupedAdapter
            flatGroupAdapter.notifyDataSetChanged()
            boundAdapter.refreshList()
        }
    }
}
