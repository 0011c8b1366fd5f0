/*
 * Wraps another SharedPreferences so that its contents are wiped whenever the device's boot time
 * changes. The constructor compares a stored boot-time estimate with the current one. If the value
 * is missing or differs, it clears everything and stores the new estimate before any read can
 * happen. Every other member passes straight through to the wrapped preferences.
 */
package app.context

import android.content.SharedPreferences
import android.os.SystemClock

import kotlin.math.abs

// Preferences whose content is erased once the device has been restarted.
class BootAwarePreferences(
    private val prefs: SharedPreferences
) : SharedPreferences {
    /**
     * Kept in the same store as the caller's data, so a clear through edit() removes it and the
     * next construction then erases everything.
     */
    private val SYSTEM_TURN_ON_TIME_KEY = "LAST_SYSTEM_TURN_ON_TIME_KEY"

    init {
        val savedTurnOnTime = this.prefs.getLong(SYSTEM_TURN_ON_TIME_KEY, Long.MIN_VALUE)
        // Wall clock minus uptime gives the boot instant, e.g. 10,000,000 ms now minus 3,000,000
        // ms uptime gives 7,000,000. Moving the clock by more than 5 seconds shifts this estimate
        // and erases the data just as a reboot does.
        val turnOnTimeMillis =
            System.currentTimeMillis() - SystemClock.elapsedRealtime()
        val eraseStorage = abs(turnOnTimeMillis - savedTurnOnTime) > 5000 //5 seconds
        // The Long.MIN_VALUE default for a missing key is caught by the sign check. The editor
        // applies clear() before the put whatever the call order, and commit() writes
        // synchronously.
        if (savedTurnOnTime < 0 || eraseStorage) {
            this.prefs.edit()
                .clear()
                .putLong(SYSTEM_TURN_ON_TIME_KEY, turnOnTimeMillis)
                .commit()
        }
    }

    override fun edit(): SharedPreferences.Editor {
        return this.prefs.edit()
    }
    override fun contains(key: String): Boolean {
        return prefs.contains(key)
    }
    override fun getAll(): MutableMap<String, *> {
        return this.prefs.all
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return prefs.getFloat(key, defValue)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    override fun getString(key: String, defValue: String?): String? {
        return prefs.getString(key, defValue)
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? {
        return prefs.getStringSet(key, defValues)
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
