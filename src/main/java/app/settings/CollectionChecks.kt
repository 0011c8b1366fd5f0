package app.settings

import org.json.JSONArray

object CollectionChecks {
    /**
     * The array's entries as strings; null for an array that holds nothing.
     */
    @JvmStatic
    fun jsonArrayToSet(array: JSONArray): HashSet<String?>? {
        if (array.length() == 0) return null
        val set = HashSet<String?>()
        for (i in 0 until array.length()) {
            set.add(array.getString(i))
        }
        return set
    }
}
