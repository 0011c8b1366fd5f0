package app.collections

object ArraySearch {
    /**
     * True when [array] holds an element equal to [value].
     */
    @JvmStatic
    fun <T> contains(value: T, array: Array<out T>): Boolean = array.indexOf(value) >= 0
}
