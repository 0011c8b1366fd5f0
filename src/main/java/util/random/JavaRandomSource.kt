package util.random

import java.util.Random

/**
 * A [RandomSource] drawing its bits from a java.util.Random, seeded with the given seed unless a
 * subclass supplies its own Random through [javaRandom].
 */
open class JavaRandomSource(seed: Long) : RandomSource() {
    private val random: Random by lazy { Random(seed) }

    open fun javaRandom(): Random = random

    // The top bitCount bits of a 32-bit draw; no bits at all for a count of 0.
    override fun nextBits(bitCount: Int): Int =
        javaRandom().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)

    override fun nextInt(): Int = javaRandom().nextInt()
}
