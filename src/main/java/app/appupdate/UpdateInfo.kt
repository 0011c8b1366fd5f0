package app.appupdate

import android.app.PendingIntent

/**
 * What the update service answered for this app: availability (2 means an update is available)
 * and the intents that start each kind of update flow. flowStarted is set once a flow has been
 * launched for this answer, so it is launched at most once.
 */
class UpdateInfo(
    @JvmField val availability: Int,
    private val immediateIntent: PendingIntent?,
    private val flexibleIntent: PendingIntent?
) {
    @JvmField
    var flowStarted: Boolean = false

    /**
     * The intent for the kind of flow the options ask for, or null when that kind is not allowed.
     */
    fun pendingIntentFor(options: UpdateOptions): PendingIntent? {
        return if (options.immediate) immediateIntent else flexibleIntent
    }
}
