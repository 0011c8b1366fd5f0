package fees

import app.format.MeasureFormatter
import app.format.NumberFormatter
import app.payment3.FeeType
import app.payment3.Money

/** Texts of the fee rows of the fare breakdown. */
object FeeFormatter {
    /** The name of the fee kind [type], from [labels]; null when the fee has no kind. */
    @JvmStatic
    fun typeLabel(type: FeeType?, labels: FareLabels): String? = type?.let { labels.labelFor(it) }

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
}
