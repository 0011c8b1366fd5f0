package util.random

import java.util.Random

/**
 * Gives each thread its own java.util.Random. A seed of 0 lets each Random pick its own seed;
 * any other seed makes every thread's sequence start from it.
 */
class RandomThreadLocal(private val seed: Long) : ThreadLocal<Random>() {
    override fun initialValue(): Random = if (seed == 0L) Random() else Random(seed)
}
