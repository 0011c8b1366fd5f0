package data.preferences

import D0.b_2

import Uf.y_2

import java.util.Collections

import vf.K_2

internal class PreferencesSnapshotCoroutine(private val dataStore: TaskHandle) {

    suspend fun run() {
        val store: TaskHandle = dataStore
        val dataFlow = store.preferencesStore.a()
        val value = y_2.c(dataFlow) as b_2
        snapshot(store, value)
    }

    /**
     * The current map is wrapped read-only before copying, so the new value gets its own map and
     * later edits to it cannot reach the snapshot it was taken from.
     */
    private fun snapshot(store: TaskHandle, value: b_2) {
        val readOnly = Collections.unmodifiableMap(value.a)
        val map = K_2.k(readOnly)
        TaskHandle.updatePreferences(store, b_2(map, true))
    }
}
