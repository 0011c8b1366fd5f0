/*
 * Immutable length of time held as a count of nanoseconds. Ordering, equality, hashing and
 * addition use only that count. The values in larger units are each computed by
 * DurationComputation on first request and then cached. toString picks the largest unit whose
 * value is above 1 and writes that value through ArgChecks.check.
 */
package app.time

import checks.ArgChecks

public class Duration2(@JvmField public val nanos: Long) : Comparable<Duration2> {
    /**
     * Each lazy uses Kotlin's default synchronized mode, so a unit is computed at most once per
     * instance, even across threads. The number passed with this instance tells
     * DurationComputation which value to produce.
     */
    private val years: kotlin.Lazy<Double> = lazy(DurationComputation(this, 8))
    private val months: kotlin.Lazy<Double> = lazy(DurationComputation(this, 5))
    private val weeks: kotlin.Lazy<Double> = lazy(DurationComputation(this, 7))
    private val days: kotlin.Lazy<Double> = lazy(DurationComputation(this, 0))
    private val hours: kotlin.Lazy<Double> = lazy(DurationComputation(this, 1))
    private val minutes: kotlin.Lazy<Double> = lazy(DurationComputation(this, 4))
    private val seconds: kotlin.Lazy<Double> = lazy(DurationComputation(this, 6))
    private val milliseconds: kotlin.Lazy<Double> = lazy(DurationComputation(this, 3))
    private val microseconds: kotlin.Lazy<Double> = lazy(DurationComputation(this, 2))
    public fun compareWith(other: Duration2): Int {
        return (this.nanos).compareTo(other.nanos)
    }
    public fun getDays(): Double {
        return days.value
    }
    public fun getHours(): Double {
        return hours.value
    }
    public fun getMicroseconds(): Double {
        return microseconds.value
    }
    public fun getMilliseconds(): Double {
        return milliseconds.value
    }
    public fun getMinutes(): Double {
        return minutes.value
    }
    public fun getMonths(): Double {
        return months.value
    }
    public fun getNanos(): Long {
        return this.nanos
    }
    public fun getSeconds(): Double {
        return seconds.value
    }
    public fun getWeeks(): Double {
        return weeks.value
    }
    public fun getYears(): Double {
        return years.value
    }
    public override fun compareTo(other: Duration2): Int {
        return compareWith(other)
    }
    public override fun equals(other: Any?): Boolean {
        // Equality matches compareTo: two durations are equal exactly when their nanosecond counts
        // are.
        return (other is Duration2) && this.nanos == other.nanos
    }
    public override fun hashCode(): Int {
        // Keeps only the low 32 bits. Equal durations hash alike, but 0 and 1L shl 32 nanoseconds
        // both hash to 0.
        return nanos.toInt()
    }
    public operator fun plus(other: Duration2): Duration2 {
        // Uses plain Long addition, which wraps around on overflow instead of throwing.
        return Duration2(nanos + other.nanos)
    }
    public override fun toString(): String {
        // Checks run from years down to microseconds, and only the units tested so far are
        // computed. A value of exactly 1 does not select that unit; the check moves on to the next
        // smaller one.
        if (getYears() > 1) {
            return ArgChecks.check(this.getYears()).toString() + " years"
        }
        if (getMonths() > 1) {
            return ArgChecks.check(this.getMonths()).toString() + " months"
        }
        if (getWeeks() > 1) {
            return ArgChecks.check(this.getWeeks()).toString() + " weeks"
        }
        if (getDays() > 1) {
            return ArgChecks.check(this.getDays()).toString() + " days"
        }
        if (getHours() > 1) {
            return ArgChecks.check(this.getHours()).toString() + " hours"
        }
        if (getMinutes() > 1) {
            return ArgChecks.check(this.getMinutes()).toString() + " minutes"
        }
        if (getSeconds() > 1) {
            return ArgChecks.check(this.getSeconds()).toString() + " seconds"
        }
        if (getMilliseconds() > 1) {
            return ArgChecks.check(this.getMilliseconds()).toString() + " milliseconds"
        }
        if (getMicroseconds() > 1) {
            return ArgChecks.check(this.getMicroseconds()).toString() + " microseconds"
        }
        // The fallback prints the raw count, so zero and negative durations end up here as
        // nanoseconds.
        return this.nanos.toString() + " nanoseconds"
    }

    public companion object {
        /** Zero duration. */
        public val ZERO: Duration2 = Duration2(0L)
    }
}
