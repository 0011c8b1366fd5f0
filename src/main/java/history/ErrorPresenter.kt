package history

/** The presenter of an error history list: the texts and time format its rows use. */
class ErrorPresenter(@JvmField val localizer: Localizer) {
    fun strings(): Strings = localizer.strings()

    interface Localizer {
        fun strings(): Strings
        fun formatters(): Formatters
    }

    interface Strings {
        fun unknownErrorText(): String
        fun errorWithDetailsText(details: String?): String
        fun errorWithoutDetailsText(): String
        fun specialErrorText(): String
    }

    interface Formatters {
        fun format(timestamp: Long): String
    }
}
