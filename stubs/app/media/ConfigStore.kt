// Stand-in for play-services-measurement's per-app config store (measurement internals, not served): stored configs by app id and the values built from them.
package app.media

import com.google.android.gms.internal.measurement.T0_2
import com.google.android.gms.internal.measurement.w_2
import loaders.LinkedEntries

class ConfigStore(
    /** Reads an app's stored config; null when none is stored. */
    private val loader: (String) -> T0_2?,
) {
    /** The stored configs, keyed by app id. */
    @JvmField
    val configs: MutableMap<String, T0_2?> = HashMap()

    @JvmField
    val valueCache = ValueCache()

    private var ready = false

    /** Marks the store ready on first use. */
    fun ensureReady() {
        if (!ready) {
            ready = true
        }
    }

    /** Stores the config and the value built from it under the app id. */
    fun applyConfig(appId: String, config: T0_2) {
        configs[appId] = config
        synchronized(valueCache.lock) {
            (valueCache.entryHolder as LinkedEntries).map[appId] = w_2(appId, config)
        }
    }

    /** Reads the app's stored config and applies it when there is one. */
    fun loadConfig(appId: String) {
        val config = loader(appId)
        if (config != null) {
            applyConfig(appId, config)
        } else {
            configs[appId] = null
        }
    }

    class ValueCache {
        @JvmField
        val lock: Any = CacheLock()

        @JvmField
        val entryHolder: Any = LinkedEntries()
    }
}
