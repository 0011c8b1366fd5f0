package data.preferences

import D0.b_2

import kotlin.Unit

internal class PreferenceUpdateCoroutine(
    private val newValue: Any?,
    private val key: D0.d_2,
    private val dataStore: TaskHandle,
    private val preferences: Any?,
) {
    suspend fun run() {
        preferences as b_2

        // A null new value means the key is deleted rather than stored.
        if (newValue != null) {
            preferences.c(key, newValue)
        } else {
            // Called before the direct remove on the map.
            preferences.a()
            preferences.a.remove(key)
        }
        // The edited preferences are handed back to the store even when the remove found no key.
        TaskHandle.updatePreferences(dataStore, preferences)
        return Unit
    }
}
