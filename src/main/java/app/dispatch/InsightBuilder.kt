package app.dispatch

/**
 * Collects the facts a stream reports about a failed call, shown as a bracketed list:
 * "[ready, remote_addr=...]". [kind] tells which report the insight was started for.
 */
class InsightBuilder(@JvmField val kind: Int) {
    private val entries = ArrayList<String>()

    fun append(value: Any?): InsightBuilder {
        entries.add(value.toString())
        return this
    }

    fun appendKeyValue(key: String, value: Any?): InsightBuilder {
        entries.add("$key=$value")
        return this
    }

    override fun toString(): String = entries.joinToString(", ", "[", "]")
}
