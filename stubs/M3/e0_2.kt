// Stand-in for the when-mapping table of play-services-measurement's log bridge (measurement internals, not served): for each log level's ordinal, the channel group it writes to (1 verbose, 2 error, 3 warning, 4 info, 5 debug), levels taken in that order.
package M3

object e0_2 {
    @JvmField
    val a = intArrayOf(1, 2, 3, 4, 5)
}
