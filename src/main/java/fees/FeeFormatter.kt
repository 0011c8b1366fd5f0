package fees

import app.contacts.ContactSource
import app.format.MeasureFormatter
import app.format.NumberFormatter
import app.payment3.FeeType
import app.payment3.Money

/** Texts of the fee rows of the fare breakdown and of the trip details. */
object FeeFormatter {
    /** The name of the fee kind [type], from the strings [labels]; null when the fee has no kind. */
    @JvmStatic
    fun typeLabel(type: FeeType?, labels: ContactSource): String? = when (type) {
        FeeType.TRANSACTIONAL -> labels.transactionalFeeLabel()
        FeeType.ADDITIONAL_ON_TOP -> labels.additionalFeeLabel()
        FeeType.CANCELLATION -> labels.cancellationFeeLabel()
        null -> null
    }

    /** The same as [typeLabel], under the name the trip details call. */
    @JvmStatic
    fun formatName(type: FeeType?, labels: ContactSource): String? = typeLabel(type, labels)

    /**
     * The fee's amount as shown: its percentage of the fare and its fixed part, joined by " + "
     * when both are there ("5% + $1.00"); [name] is put first when the fee has one of its own.
     */
    @JvmStatic
    fun describe(
        fixed: Money?,
        name: String?,
        percent: Double,
        measureFormatter: MeasureFormatter,
        numberFormatter: NumberFormatter
    ): String {
        val parts = ArrayList<String>(2)
        if (percent != 0.0) {
            parts.add(numberFormatter.formatPercent(percent / 100.0))
        }
        if (fixed != null) {
            parts.add(measureFormatter.format(fixed))
        }
        val amount = parts.joinToString(" + ")
        return if (name.isNullOrEmpty()) amount else "$name: $amount"
    }

    /** The same as [describe], under the name the trip details call. */
    @JvmStatic
    fun formatValue(
        fixed: Money?,
        name: String?,
        percent: Double,
        measureFormatter: MeasureFormatter,
        numberFormatter: NumberFormatter
    ): String = describe(fixed, name, percent, measureFormatter, numberFormatter)
}
