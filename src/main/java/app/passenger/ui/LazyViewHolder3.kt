/*
 * Row holder whose four views are all created lazily without locking, so each one is built on its
 * first .value read and must be read from one thread only.
 */
package app.passenger.ui

import android.view.View
import app.badge.BadgeViewFactory
import app.painter.PainterFactoryLambda
import app.passenger.ui2.TripStateMarker
import app.recycler.RecyclerViewHolder

class LazyViewHolder3(itemView: View) : RecyclerViewHolder(itemView),
    TripStateMarker {
    val iconButton = lazy(LazyThreadSafetyMode.NONE, ViewLookupFactory(itemView, 2))
    /**
     * These factories receive this holder, but they run only on first access, after construction
     * has finished.
     */
    @JvmField val titleView = lazy(LazyThreadSafetyMode.NONE, PainterFactoryLambda(this, 8))
    @JvmField val subtitleView = lazy(LazyThreadSafetyMode.NONE, BadgeViewFactory(2, itemView, this))
    @JvmField val badgeView = lazy(LazyThreadSafetyMode.NONE, ViewLookupFactory(itemView, 1))
}
