/*
 * A row holder with two view lookups, resolved on first access by ViewLookupFactory variants 3 and
 * 4; the lazy mode NONE has no locking, so use it from one thread only.
 */
package app.passenger.ui

import android.view.View
import app.passenger.view.ContainerView
import app.recycler.RecyclerViewHolder

class LazyViewHolder(itemView: View) : RecyclerViewHolder(itemView), ContainerView {
    @JvmField
    val lazyFirst = lazy(LazyThreadSafetyMode.NONE, ViewLookupFactory(itemView, 3))
    @JvmField
    val lazySecond = lazy(LazyThreadSafetyMode.NONE, ViewLookupFactory(itemView, 4))
}
