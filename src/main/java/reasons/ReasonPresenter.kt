package reasons

/** The presenter of a reason picker: the texts of its first five reasons. */
class ReasonPresenter(@JvmField val localizer: Localizer) {
    interface Localizer {
        fun strings(): Strings
    }

    interface Strings {
        fun firstReasonText(): String
        fun secondReasonText(): String
        fun thirdReasonText(): String
        fun fourthReasonText(): String
        fun fifthReasonText(): String
    }
}
