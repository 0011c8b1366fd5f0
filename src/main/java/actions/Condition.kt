package actions

/** A test on a value. */
interface Condition {
    fun test(t: Any): Boolean
}
