package compat

import android.app.NotificationChannel

/**
 * Builds the app's notification channels. The platform class exists from API 26 (O), so callers
 * reach it only behind that version check.
 */
object ChannelCompat {

    /**
     * Called before a channel is built. The platform channel needs no setup of its own, so there is
     * nothing to do here; the call only marks the start of the API 26 block.
     */
    @JvmStatic
    fun prepare() {
    }

    /** A channel with the given [importance], [id] and user-visible [name]. */
    @JvmStatic
    fun create(importance: Int, id: String, name: CharSequence): NotificationChannel =
        NotificationChannel(id, name, importance)
}
