package app.ui.picker

/**
 * The clock a picker reads: its label and the time zone offset, in milliseconds, it shows times
 * in.
 */
interface ClockProvider {
    fun getLabel(): String?

    fun getTimeZoneOffset(): Long
}
