package app.cache

import org.json.JSONObject

/**
 * The content of a cached file, as read back from its JSON.
 */
class CachedEntry(@JvmField val json: JSONObject) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): CachedEntry = CachedEntry(json)
    }
}
