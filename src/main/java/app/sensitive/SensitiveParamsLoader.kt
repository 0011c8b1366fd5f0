/*
 * Loads sensitive-parameter sets from remote settings into one default set and a map of sets per
 * key. load resets both collections before parsing, then sorts each entry that has a key and a
 * value array: the "_MTSDK_Default_" key fills defaultParams, and any other key goes to
 * scopedParams. A skipped call or a missing settings response leaves the earlier contents
 * untouched.
 */
package app.sensitive

import app.crashshield.Analytics
import app.sdk.AppContext
import app.settings.CollectionChecks
import app.settings.RemoteConfig
import app.settings.SettingsResponse
import org.json.JSONArray
import org.json.JSONObject

object SensitiveParamsLoader {
    @JvmField
    var enabled = false
    @JvmField
    var defaultParams: HashSet<String?> = HashSet()
    @JvmField
    var scopedParams: HashMap<String, HashSet<String?>?> = HashMap<String, HashSet<String?>?>()

    fun load() {
        if (Analytics.isDisabled(this)) {
            return
        }
        try {
            val settingsResponse: SettingsResponse? = RemoteConfig.querySettings(AppContext.getAppId(), false)
            if (settingsResponse == null) {
                return
            }
            try {
                // The reset comes before the array check, so an empty or missing array leaves both
                // collections empty rather than stale.
                defaultParams = HashSet()
                scopedParams = HashMap()
                val sensitiveParamsArray =
                    settingsResponse.sensitiveParams
                if (sensitiveParamsArray == null || sensitiveParamsArray.length() == 0) {
                    return
                }
                val arrLength = sensitiveParamsArray.length()
                var i = 0
                while (i < arrLength) {
                    // A malformed element throws into the inner catch, which stops the loop and
                    // keeps what was already stored.
                    val arrJSON: JSONObject = sensitiveParamsArray.getJSONObject(i)
                    val hasKey = arrJSON.has("key")
                    val hasValue = arrJSON.has("value")
                    if (hasKey && hasValue) {
                        val key: String? = arrJSON.getString("key")
                        val valueArr: JSONArray? = arrJSON.getJSONArray("value")
                        if (key != null && valueArr != null) {
                            val set = CollectionChecks.jsonArrayToSet(valueArr)
                            if (set != null) {
                                // The default entry applies to every scope
                                if (key == "_MTSDK_Default_") {
                                    // A repeated default entry replaces the earlier set wholesale,
                                    // and a repeated scoped key keeps its last set.
                                    defaultParams = set
                                } else {
                                    scopedParams[key] = set
                                }
                            }
                        }
                    }
                    i++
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
