package util

/**
 * One step of a timed progress bar: which item it belongs to and the share elapsed (0..1).
 */
data class ProgressValue(val id: Int?, val fraction: Float)
