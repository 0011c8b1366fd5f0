package bidi

/**
 * Decides the text direction of a char sequence from [start] on: 0 for left to right, 1 for right
 * to left, any other value when the text does not tell.
 */
interface DirectionAlgorithm {
    fun checkRtl(cs: CharSequence, start: Int): Int
}
