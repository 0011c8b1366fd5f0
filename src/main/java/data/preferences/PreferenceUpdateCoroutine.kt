/*
 * Writes one preference change into a mutable preferences object and passes it to
 * TaskHandle.updatePreferences. A non-null value sets the key, and a null value removes it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package data.preferences

import androidx.datastore.preferences.core.MutablePreferences as b_2
import androidx.datastore.preferences.core.Preferences

import kotlin.Unit

internal class PreferenceUpdateCoroutine(
    private val newValue: Any?,
    private val key: Preferences.Key<*>,
    private val dataStore: TaskHandle,
    private val preferences: Any?,
) {
    suspend fun run() {
        preferences as b_2

        if (newValue != null) {
            preferences.setUnchecked(key, newValue)
        } else {
            // Removal edits the map directly, so the frozen check runs by hand first and throws if
            // the object is frozen.
            preferences.checkNotFrozen()
            preferences.preferencesMap.remove(key)
        }
        TaskHandle.updatePreferences(dataStore, preferences)
        return Unit
    }
}
