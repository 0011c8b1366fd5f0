// Stand-in for stripe-cardscan's query-string flattening (Stripe card scan network, not served): nested maps and lists into form fields.
package w2

object CollectionChecks {

    /** The map's entries as key and value pairs, in the map's order. */
    @JvmStatic
    fun entriesOf(map: Map<String, *>): List<Pair<String, Any?>> = map.entries.map { it.key to it.value }

    /**
     * Form fields of [entries]: a nested map's keys become `prefix[key]`, a list's items
     * `prefix[]`, and null values are left out.
     */
    @JvmStatic
    fun flatten(prefix: String?, entries: List<Pair<String, Any?>>): List<Pair<String, String>> {
        val fields = ArrayList<Pair<String, String>>()
        for ((key, value) in entries) {
            val name = if (prefix == null) key else "$prefix[$key]"
            addValue(fields, name, value)
        }
        return fields
    }

    private fun addValue(fields: MutableList<Pair<String, String>>, name: String, value: Any?) {
        when (value) {
            null -> Unit
            is Map<*, *> -> fields.addAll(flatten(name, value.entries.map { it.key.toString() to it.value }))
            is List<*> -> value.forEach { addValue(fields, "$name[]", it) }
            else -> fields.add(name to value.toString())
        }
    }
}
