package app.ui.flow

/**
 * One row of the trip's stops list: the final drop-off shows "B", any other stop its number.
 */
class StopsState(
    val isDropoff: Boolean,
    val number: Int,
    val title: String?,
    val selected: Boolean
)
