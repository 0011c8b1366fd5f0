package app.context

/**
 * An enum value that [EnumPrefs] stores in preferences under its [value] text.
 */
interface PrefEnum {
    fun value(): String
}
