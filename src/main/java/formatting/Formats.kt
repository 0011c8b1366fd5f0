package formatting

object Formats {
    /** The text a row shows for a value: its own text form; null stays null. */
    @JvmStatic
    fun format(value: Any?): CharSequence? = value?.toString()
}
