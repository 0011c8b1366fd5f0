/*
 * Builds random values on top of nextBits. The companion Default forwards every call to the
 * platform's default source and is serialized as a marker object that resolves back to Default.
 */
package util.random

import java.io.Serializable
import platform.PlatformSupport

abstract class RandomSource {

    abstract fun nextBits(bitCount: Int): Int

    open fun nextInt(): Int = nextBits(32)

    open fun nextPositiveInt(): Int = nextNonNegativeInt()

    // Rejects values from the incomplete last range so the result stays uniform.
    open fun nextNonNegativeInt(): Int {
        while (true) {
            // Dropping the sign bit gives bits in the range 0 to 2147483647.
            val bits = nextInt().ushr(1)
            val value = bits % 0x7FFF0000
            // Overflow marks a rejection: for bits 2147418112 the value is 0, and 2147418112 plus
            // 2147418111 wraps negative, so another draw is made; any bits below 2147418112 are
            // returned unchanged.
            if (bits - value + (0x7FFF0000 - 1) >= 0) {
                return value
            }
        }
    }

    companion object Default : RandomSource(), Serializable {
        private val defaultSource: RandomSource = PlatformSupport.instance.defaultRandomSource()

        private fun writeReplace(): Any = SerializedForm

        private object SerializedForm : Serializable {
            private fun readResolve(): Any = RandomSource
        }

        override fun nextBits(bitCount: Int): Int = defaultSource.nextBits(bitCount)

        override fun nextInt(): Int = defaultSource.nextInt()

        override fun nextPositiveInt(): Int = defaultSource.nextPositiveInt()

        override fun nextNonNegativeInt(): Int = defaultSource.nextNonNegativeInt()
    }
}
