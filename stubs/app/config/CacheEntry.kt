// Stand-in for firebase-config's ConfigContainer (firebase-config internals, not served): one fetched or default config as stored in the cache.
package app.config

import org.json.JSONArray
import org.json.JSONObject

class CacheEntry(
    /** The parameter values by key. */
    @JvmField val configs: JSONObject,
    /** The rollouts' metadata: rolloutId, variantId, affectedParameterKeys. */
    @JvmField val rollouts: JSONArray,
    @JvmField val templateVersion: Long
) {
    /** When the config was fetched; a new fetch is what activation compares. */
    @JvmField
    var fetchTime: java.util.Date = java.util.Date(0)
}
