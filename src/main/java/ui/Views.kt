package ui

import android.os.Handler
import android.os.Looper
import android.view.View
import app.map.BaseMapFragment
import app.map.LayoutUpdateListener
import app.map.LifecycleLayoutObserver
import app.map.PaddingSetter
import app.map.PaddingsBuilder
import kotlin.jvm.internal.Ref

/** Lazily looked-up views of the screens. */
object Views {

    /**
     * A view (or its binding) looked up by [initializer] on first read and kept; unsynchronised,
     * as views are only read on the main thread, and never before the layout is set.
     */
    @JvmStatic
    fun <T> lazyView(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    /**
     * Keeps the map's padding clear of the views drawn over it. Both setters put their views into
     * one [PaddingSetter]; a view in the upper half of the map pads the top edge down to its bottom
     * plus its padding, any other the bottom edge up to its top plus its padding, and every edge
     * keeps at least [basePadding]. The padding is worked out again after each layout of those
     * views and on each resume of the map fragment, until the fragment is destroyed.
     */
    @JvmStatic
    fun bindMapPadding(
        map: BaseMapFragment,
        basePadding: Int,
        fixedPaddings: (PaddingSetter) -> Any?,
        dynamicPaddings: (PaddingSetter) -> Any?
    ) {
        val paddings = PaddingSetter()
        fixedPaddings(paddings)
        dynamicPaddings(paddings)

        val updatePaddings = Runnable { updateMapPadding(map, basePadding, paddings) }
        val handler = Handler(Looper.getMainLooper())
        val destroyed = Ref.BooleanRef()
        val firstLayoutChange = Ref.BooleanRef()
        firstLayoutChange.element = true
        val onLayoutUpdated = LayoutUpdateListener(handler, updatePaddings, destroyed, firstLayoutChange)

        val usingViews = (paddings.paddings + paddings.dynamicPaddings).map { it.first }.toMutableList()
        usingViews.forEach { it.viewTreeObserver.addOnGlobalLayoutListener(onLayoutUpdated) }
        map.lifecycle.addObserver(
            LifecycleLayoutObserver(updatePaddings, destroyed, handler, usingViews, onLayoutUpdated)
        )
    }

    /**
     * The trip screen's form of [bindMapPadding]: the fixed setter fills a [PaddingSetter] as there,
     * and the dynamic one a [PaddingsBuilder], whose fixed views and looked-up views count like
     * the setter's, and whose padding functions give, for each of their views while it is shown,
     * how far up from the map's bottom edge the map stays covered.
     */
    @JvmStatic
    fun setupMapPadding(
        map: BaseMapFragment,
        basePadding: Int,
        fixedPaddings: (PaddingSetter) -> Any?,
        dynamicPaddings: (PaddingsBuilder) -> Any?
    ) {
        val paddings = PaddingSetter()
        fixedPaddings(paddings)
        val builder = PaddingsBuilder()
        dynamicPaddings(builder)

        val updatePaddings = Runnable { updateMapPadding(map, basePadding, paddings, builder) }
        val handler = Handler(Looper.getMainLooper())
        val destroyed = Ref.BooleanRef()
        val firstLayoutChange = Ref.BooleanRef()
        firstLayoutChange.element = true
        val onLayoutUpdated = LayoutUpdateListener(handler, updatePaddings, destroyed, firstLayoutChange)

        val usingViews = (paddings.paddings + paddings.dynamicPaddings + builder.views).map { it.first }.toMutableList()
        usingViews.addAll(builder.paddingSuppliers.map { it.first })
        usingViews.forEach { it.viewTreeObserver.addOnGlobalLayoutListener(onLayoutUpdated) }
        map.lifecycle.addObserver(
            LifecycleLayoutObserver(updatePaddings, destroyed, handler, usingViews, onLayoutUpdated)
        )
    }

    private fun updateMapPadding(
        map: BaseMapFragment,
        basePadding: Int,
        paddings: PaddingSetter,
        builder: PaddingsBuilder? = null
    ) {
        val mapView = map.view ?: return
        val mapLocation = IntArray(2)
        mapView.getLocationInWindow(mapLocation)
        val mapTop = mapLocation[1]
        val mapHeight = mapView.height
        var top = basePadding
        var bottom = basePadding

        fun cover(view: View, padding: Int) {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            val viewTop = location[1] - mapTop
            val viewBottom = viewTop + view.height
            if (viewTop + view.height / 2 < mapHeight / 2) {
                top = maxOf(top, viewBottom + padding)
            } else {
                bottom = maxOf(bottom, mapHeight - viewTop + padding)
            }
        }

        // Fixed views always count; the others only while they are shown.
        paddings.paddings.forEach { (view, padding) -> cover(view, padding) }
        paddings.dynamicPaddings.forEach { (view, padding) ->
            if (view.visibility == View.VISIBLE) cover(view, padding)
        }
        paddings.paddingSetters.forEach { (lookup, padding) ->
            val view = lookup() as View?
            if (view != null && view.visibility == View.VISIBLE) cover(view, padding)
        }

        if (builder != null) {
            builder.views.forEach { (view, padding) -> cover(view, padding) }
            builder.viewSuppliers.forEach { (lookup, padding) ->
                val view = lookup() as View?
                if (view != null && view.visibility == View.VISIBLE) cover(view, padding)
            }
            builder.paddingSuppliers.forEach { (view, padding) ->
                if (view.visibility == View.VISIBLE) {
                    bottom = maxOf(bottom, (padding(view) as Number).toInt())
                }
            }
        }

        map.setPadding(basePadding, top.coerceIn(0, mapHeight), basePadding, bottom.coerceIn(0, mapHeight))
    }
}
