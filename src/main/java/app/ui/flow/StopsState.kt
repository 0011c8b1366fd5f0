package app.ui.flow

import app.payment3.Waypoint

/**
 * One row of the trip's stops list: the final drop-off shows "B", any other stop its number. A
 * click on the row hands on its [waypoint], which the stops presenter finds among its points.
 */
class StopsState(
    val isDropoff: Boolean,
    val number: Int,
    val title: String?,
    val selected: Boolean,
    val waypoint: Waypoint?
)
