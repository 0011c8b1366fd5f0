package app.ui.picker

/**
 * Walks a [DayRangeList] by index, building each day on demand through the list's get.
 */
internal class DayIterator(private var index: Int, private val days: DayRangeList) : ListIterator<DayItem> {

    override fun hasNext(): Boolean = index < days.size

    override fun next(): DayItem {
        if (!hasNext()) throw NoSuchElementException()
        return days[index++]
    }

    override fun nextIndex(): Int = index

    override fun hasPrevious(): Boolean = index > 0

    override fun previous(): DayItem {
        if (!hasPrevious()) throw NoSuchElementException()
        return days[--index]
    }

    override fun previousIndex(): Int = index - 1
}
