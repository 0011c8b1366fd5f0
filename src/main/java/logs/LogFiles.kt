package logs

/**
 * Log files are named by a fixed-length prefix (the session id) followed by their part name;
 * only the prefix orders them.
 */
object LogFiles {
    @JvmField
    var prefixLength: Int = 35
}
