package app.provider

/**
 * Where analytics events go: [which] is the event type (1 business, 2 UX), then the event's name,
 * its string and number properties, and the revenue value and currency when it has them.
 */
interface AnalyticsProvider {
    fun logEvent(
        which: Int,
        name: String,
        extraStringParams: Map<String?, Any?>,
        extraDoubleParams: Map<String?, Any?>,
        valueValue: Double?,
        currency: String?
    )

    companion object {
        /**
         * Names of business events that are not forwarded to AppsFlyer.
         */
        @JvmField
        val excludedEvents: MutableSet<String> = HashSet()
    }
}
