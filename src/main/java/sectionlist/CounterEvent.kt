package sectionlist

/**
 * A place in a sectioned list: the section and the position inside it (-1 for none).
 */
class CounterEvent(@JvmField val section: Int, positionInSection: Int) {

    @JvmField
    val position: Int = positionInSection

    override fun equals(other: Any?): Boolean =
        other is CounterEvent && other.section == section && other.position == position

    override fun hashCode(): Int = section * 31 + position

    override fun toString(): String = "CounterEvent(section=$section, position=$position)"
}
