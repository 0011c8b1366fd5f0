package app.media

import app.tuple.Triple

/**
 * Lists split and merged from several sources, and a flag value read from configuration.
 */
interface DataSource {
    /** Splits three lists into the three parts of the result. */
    fun splitRecords(list: List<Any?>, list2: List<Any?>, list3: List<Any?>): Triple

    /** Merges four lists into one. */
    fun mergeLists(list: List<Any?>, list2: List<Any?>, list3: List<Any?>, list4: List<Any?>): ArrayList<Any?>

    fun getFlag(): Any?
}
