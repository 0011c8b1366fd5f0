/*
 * Reads the current preferences from the data store's flow and passes a frozen copy of them to
 * TaskHandle.updatePreferences.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package data.preferences

import androidx.datastore.preferences.core.MutablePreferences as b_2

import kotlinx.coroutines.flow.first

import java.util.Collections

import kotlin.collections.toMutableMap

internal class PreferencesSnapshotCoroutine(private val dataStore: TaskHandle) {

    suspend fun run() {
        val store: TaskHandle = dataStore
        val dataFlow = store.preferencesStore.data
        // first() waits for one emitted value, then stops collecting.
        val value = dataFlow.first() as b_2
        snapshot(store, value)
    }

    private fun snapshot(store: TaskHandle, value: b_2) {
        val readOnly = Collections.unmodifiableMap(value.preferencesMap)
        // toMutableMap copies the entries, so the MutablePreferences built with true (frozen)
        // shares no map with the value that was read.
        val map = readOnly.toMutableMap()
        TaskHandle.updatePreferences(store, b_2(map, true))
    }
}
