/*
 * Holds one process-wide logger tagged with this object's class.
 */
package app.context

object LoggerHolder {
    @JvmField
    val logger: app.logging.Logger = app.logging.Logger.getLogger(LoggerHolder::class.java)
}
