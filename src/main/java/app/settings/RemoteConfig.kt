package app.settings

import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the settings received for each application id; a query answers from what was received.
 */
object RemoteConfig {
    private val settings = ConcurrentHashMap<String, SettingsResponse>()

    @JvmStatic
    fun store(appId: String, response: SettingsResponse) {
        settings[appId] = response
    }

    /**
     * The settings last received for [appId], or null when none came yet. [forceRefresh] asks for
     * a new download, which needs the server; without one the stored settings are kept.
     */
    @JvmStatic
    fun querySettings(appId: String, forceRefresh: Boolean): SettingsResponse? = settings[appId]
}
