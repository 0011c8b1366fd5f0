package data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * A preferences DataStore and the preferences last read from it or written back to it (the role
 * firebase-sessions' SettingsCache plays for its own two coroutines: PreferencesSnapshotCoroutine
 * hands it the snapshot read at start, PreferenceUpdateCoroutine the preferences after each edit).
 */
class TaskHandle(@JvmField val preferencesStore: DataStore<Preferences>) {

    @Volatile
    var preferences: Preferences? = null
        private set

    companion object {
        @JvmStatic
        fun updatePreferences(store: TaskHandle, preferences: Preferences) {
            store.preferences = preferences
        }
    }
}
