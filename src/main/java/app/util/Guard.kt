package app.util

/** Argument checks. */
object Guard {
    @JvmStatic
    fun <T> requireNonNull(value: T?): T {
        if (value == null) throw NullPointerException()
        return value
    }
}
