package app.root

/**
 * Supplies the constants that a stored root flag is parsed against.
 */
object RootFlagParser {
    @JvmStatic
    fun parse(): List<RootStatus> = RootStatus.entries
}
