// Stand-in for play-services-measurement's consent status decoder (measurement internals, not served): the status a saved symbol stands for.
package M3

object x0_2 {
    /** The status saved as [symbol]; an unknown symbol reads as UNINITIALIZED. */
    @JvmStatic
    fun b(symbol: Char): v0_2 = v0_2.values().firstOrNull { it.symbol == symbol } ?: v0_2.UNINITIALIZED
}
