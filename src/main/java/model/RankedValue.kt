package model

/**
 * A value that orders items; higher values rank first.
 */
interface RankedValue {
    val value: Int
}
