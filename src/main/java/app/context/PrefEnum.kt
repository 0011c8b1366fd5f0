package app.context

/**
 * An enum constant stored in preferences under its [value] string.
 */
interface PrefEnum {
    fun value(): String
}
