/*
 * Yields chars from first to last inclusive, stepping by step: 'a' to 'e' by 2 gives a, c, e.
 */
package app.util.range

import java.util.NoSuchElementException

internal class CharRangeIterator internal constructor(first: Char, last: Char, step: Int) : CharIterator() {
    private val finalElement = last.code
    private val step = step
    private var hasNext = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.code else finalElement
    
    override fun hasNext(): Boolean {
        return hasNext
    }
    
    override fun nextChar(): Char {
        val value = next
        // Reaching last clears hasNext. An empty range starts there with hasNext false, so
        // nextChar throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
