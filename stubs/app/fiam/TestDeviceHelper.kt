// Stand-in for Firebase In-App Messaging's TestDeviceHelper and SharedPreferencesUtils (firebase-inappmessaging, not served): whether this device is a test device and still a fresh install.
package app.fiam

import android.content.SharedPreferences

class TestDeviceHelper(@JvmField val preferences: Preferences) {
    @JvmField
    var isTestDevice = preferences.getBoolean("test_device", false)

    @JvmField
    var isFreshInstall = preferences.getBoolean("fresh_install", true)

    /** Fetches counted while still a fresh install. */
    @JvmField
    var fetchCount = 0

    class Preferences(private val store: SharedPreferences) {
        fun getBoolean(key: String, fallback: Boolean): Boolean = store.getBoolean(key, fallback)

        fun setBooleanPreference(key: String, value: Boolean) {
            store.edit().putBoolean(key, value).apply()
        }
    }
}
