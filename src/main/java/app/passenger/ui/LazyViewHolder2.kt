/*
 * A row holder with three unsynchronized lazy lookups on its view, using indices 7, 5 and 6.
 * @JvmField exposes the Lazy objects themselves, and each factory runs only on the first read.
 */
package app.passenger.ui

import android.view.View
import app.passenger.view.ContainerHolder
import app.recycler.RecyclerViewHolder

class LazyViewHolder2(itemView: View) : RecyclerViewHolder(itemView), ContainerHolder{
    @JvmField
    val lazyFirst = lazy(LazyThreadSafetyMode.NONE, ViewLookupFactory(itemView, 7))
    @JvmField
    val lazySecond = lazy(LazyThreadSafetyMode.NONE, ViewLookupFactory(itemView, 5))
    @JvmField
    val lazyThird = lazy(LazyThreadSafetyMode.NONE, ViewLookupFactory(itemView, 6))
}
