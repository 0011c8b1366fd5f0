/*
 * Logs an error for each skipped in-app message, giving the reason and the message, and removes
 * the message's id from an insertion-ordered map of pending ids.
 */
package app.analytics

import java.util.LinkedHashMap
import app.logging.Logger
import messages.ClientFactory
import version.LogLevel

object InAppMessageLogger {

    @JvmField
    val logger: Logger = Logger.create(InAppMessageLogger::class.java)

    private val pendingMessageIds = LinkedHashMap<Long, Any>()

    @JvmStatic
    fun logSkippedMessage(reason: String, message: ClientFactory, messageId: Long) {
        logger.log(
            LogLevel.ERROR,
            null,
            "Skipping in app message with reason:'{}', message:'{}'",
            reason, message,
        )
        // An id of zero counts as no id, so nothing is removed from the pending map for it.
        if (messageId != 0L) {
            pendingMessageIds.remove(messageId)
        }
    }
}
