/*
 * Turns a (view supplier, value) pair into a (view, value) pair by calling the supplier. It yields
 * null when the supplier returns null, so mapNotNull drops that entry. START and END differ only
 * in id, which invoke never reads.
 */
package app.map

import android.view.View
import kotlin.jvm.internal.Lambda

class ViewPairFunction(arity: Int, private val id: Int) : Lambda<Pair<View, Int>?>(arity), Function1<Pair<() -> View?, Int>, Pair<View, Int>?> {
    override fun invoke(pair: Pair<() -> View?, Int>): Pair<View, Int>? {
        val (typeArgument, secondArgument) = pair
        return typeArgument()?.let { Pair(it, secondArgument) }
    }

    companion object {
        @JvmField
        val START = ViewPairFunction(1, 0)

        @JvmField
        val END = ViewPairFunction(1, 1)
    }
}
