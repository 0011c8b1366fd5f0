/*
 * Serves javaRandom from the Random that its RandomThreadLocal's get returns.
 */
package util.random

import java.util.Random

class ThreadLocalRandomSource : JavaRandomSource(0) {
    private val threadLocal = RandomThreadLocal(0)

    override fun javaRandom(): Random = threadLocal.get() as Random
}
