package app.inapp

import app.logging.Logger
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * In-app messages waiting for their image check, keyed by the time they arrived, and the log the
 * display path writes to.
 */
object InAppMessages {
    @JvmField
    val pending = HashMap<Long, Pair<InAppMessage?, FirebaseInAppMessagingDisplayCallbacks?>>()

    @JvmField
    val logger: Logger = Logger("InAppMessages")

    // A message that is not shown: logged with its reason, and dropped from the pending ones.
    @JvmStatic
    fun reportSkipped(reason: String, message: InAppMessage?, key: Long) {
        logger.warn("In app message skipped: {} {}", reason, message)
        pending.remove(key)
    }
}
