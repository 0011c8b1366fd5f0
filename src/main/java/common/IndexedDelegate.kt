package common

import com.google.firebase.perf.util.Clock
import org.json.JSONObject
import settings.AppSettings
import settings.SettingsTransform

/**
 * Small time and settings helpers picked by kind: kind 23 is a performance trace's clock, kind 29
 * the settings transform for an unknown settings version (default settings, whatever the JSON
 * says); every kind tells the current time, as the settings parser's time provider.
 */
class IndexedDelegate(@JvmField val kind: Int) : Clock(), SettingsTransform {
    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    override fun buildFromJson(currentTimeProvider: IndexedDelegate, json: JSONObject): AppSettings {
        if (kind != 29) {
            throw IllegalStateException("IndexedDelegate kind $kind is no settings transform")
        }
        // The defaults: settings cached for an hour, empty session and feature parts, 10 on-demand
        // uploads a minute backing off by 1.2 every 60 seconds.
        val empty = JSONObject()
        return AppSettings(currentTimeProvider.getCurrentTimeMillis() + 3600 * 1000L, empty, empty, 10.0, 1.2, 60)
    }
}
