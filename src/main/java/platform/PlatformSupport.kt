package platform

import util.random.RandomSource
import util.random.ThreadLocalRandomSource

/**
 * What the running platform provides to the shared code.
 */
open class PlatformSupport {
    /** The source behind [RandomSource.Default]: one java.util.Random per thread. */
    open fun defaultRandomSource(): RandomSource = ThreadLocalRandomSource()

    companion object {
        @JvmField
        val instance: PlatformSupport = PlatformSupport()
    }
}
