/*
 * Holds the redacted-parameter map loaded from remote settings: each settings entry with a key and
 * a value array becomes one key-to-set entry. load swaps in a new map before filling it, so
 * readers of redactedParams see either the old map or the one being filled.
 */
package app.sensitive

import app.crashshield.Analytics
import app.sdk.AppContext
import app.settings.CollectionChecks
import app.settings.RemoteConfig
import app.settings.SettingsResponse
import org.json.JSONArray
import org.json.JSONObject

object RedactedParamsLoader {
    @JvmField
    var enabled = false
    @JvmField
    var redactedParams: HashMap<String, HashSet<String?>> = HashMap<String, HashSet<String?>>()

    fun load() {
        if (Analytics.isDisabled(this)) {
            return
        }
        try {
            val settingsResponse: SettingsResponse? = RemoteConfig.querySettings(AppContext.getAppId(), false)
            // No settings leaves the previous map in place.
            if (settingsResponse == null) {
                return
            }
            try {
                // Keys missing from the new settings are dropped, and an empty or absent array
                // leaves the map empty.
                redactedParams = HashMap<String, HashSet<String?>>()
                val redactedParamsArr: JSONArray? = settingsResponse.redactedParams
                if (redactedParamsArr != null && redactedParamsArr.length() != 0) {
                    val arrLength = redactedParamsArr.length()
                    var i = 0
                    while (i < arrLength) {
                        // A malformed element throws into the inner catch, which stops the loop
                        // and keeps the entries parsed so far.
                        val arrJSON: JSONObject = redactedParamsArr.getJSONObject(i)
                        val hasKey = arrJSON.has("key")
                        val hasValue = arrJSON.has("value")
                        if (hasKey && hasValue) {
                            val key: String? = arrJSON.getString("key")
                            val valueArr: JSONArray = arrJSON.getJSONArray("value")
                            if (key != null) {
                                val set = CollectionChecks.jsonArrayToSet(valueArr)
                                if (set != null) {
                                    // A repeated key keeps the last entry's set; entries missing
                                    // either field, or whose set conversion yields null, are
                                    // skipped.
                                    redactedParams.put(key, set)
                                }
                            }
                        }
                        i++
                    }
                }
            } catch (e: Exception) {
            }
        } catch (e: Throwable) {
            // Errors outside the inner catch, including those from the settings query, go to
            // Analytics.
            Analytics.handleThrowable(this, e)
        }
    }
}
