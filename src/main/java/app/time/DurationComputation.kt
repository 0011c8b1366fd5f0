package app.time

/**
 * Computes one unit value of a [Duration2] from its nanoseconds; [unit] picks the unit:
 * 0 days, 1 hours, 2 microseconds, 3 milliseconds, 4 minutes, 5 months (30 days), 6 seconds,
 * 7 weeks, 8 years (365 days).
 */
class DurationComputation(private val duration: Duration2, private val unit: Int) : () -> Double {
    override fun invoke(): Double {
        val nanos = duration.nanos.toDouble()
        val day = 86_400_000_000_000.0
        return when (unit) {
            0 -> nanos / day
            1 -> nanos / 3_600_000_000_000.0
            2 -> nanos / 1_000.0
            3 -> nanos / 1_000_000.0
            4 -> nanos / 60_000_000_000.0
            5 -> nanos / (day * 30)
            6 -> nanos / 1_000_000_000.0
            7 -> nanos / (day * 7)
            else -> nanos / (day * 365)
        }
    }
}
