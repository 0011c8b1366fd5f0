package app.ui.binding

/**
 * Runs a countdown for one item ([id]) on its [view] and ends once the time is up.
 */
interface TimerPresenter {
    val view: Any?
    val id: Int?

    fun finish()
}
