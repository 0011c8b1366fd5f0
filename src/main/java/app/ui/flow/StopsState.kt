package app.ui.flow

import app.payment3.Waypoint
import sectionlist.Diffable

/**
 * One row of the trip's stops list: the final drop-off shows "B", any other stop its number. A
 * click on the row hands on its [waypoint], which the stops presenter finds among its points. As a
 * list row its payload is the kind of stop it shows.
 */
class StopsState(
    val isDropoff: Boolean,
    val number: Int,
    val title: String?,
    val selected: Boolean,
    val waypoint: Waypoint?
) : Diffable {
    override fun getPayload(): Any = if (isDropoff) StatusKind.DROPOFF else StatusKind.STOP

    override fun isSameItem(other: Diffable?): Boolean = other is StopsState && other.waypoint == waypoint

    override fun isSameContent(other: Diffable?): Boolean =
        other is StopsState && other.number == number && other.title == title && other.selected == selected && other.isDropoff == isDropoff
}
