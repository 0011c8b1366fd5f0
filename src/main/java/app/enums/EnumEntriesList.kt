/*
 * Read-only list view over an enum's entries array that looks elements up by ordinal instead of
 * scanning, and is serialized as an EnumEntriesSerialized.
 */
package app.enums

import app.utils.ArrayUtils
import app.utils.ReadOnlyList
import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(@JvmField val entries: Array<T>) : ReadOnlyList<T>(),
    CardList<T>, Serializable {

    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean {
        if (element !is Enum<*>) return false // will not throw for other invalid types
        // A constant of another enum with an in-range ordinal fails the identity check, so it is
        // not contained.
        return ArrayUtils.getOrNull(element.ordinal, entries) === element
    }

    override operator fun get(index: Int): T {
        ReadOnlyList.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        if (element !is Enum<*>) return -1 // will not throw for other invalid types
        val ordinal = element.ordinal
        return if (ArrayUtils.getOrNull(ordinal, entries) === element)
            ordinal
        else
            -1
    }

    /**
     * Enum entries are distinct, so the last index always equals the first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
