package pool

object PoolLimits {
    /** The pooled arrays together stay below this many chars (about 4 MB). */
    @JvmField
    val maxChars: Int = 2 * 1024 * 1024
}
