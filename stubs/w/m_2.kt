// Stand-in for R8's unboxed-enum helper (shrinker output, no library): an enum passed as an int (its ordinal plus one) back to its ordinal.
package w

object m_2 {
    @JvmStatic
    fun g(value: Int): Int = value - 1
}
