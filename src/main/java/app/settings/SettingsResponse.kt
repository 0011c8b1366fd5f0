package app.settings

import org.json.JSONArray
import org.json.JSONObject

/**
 * The app settings that the server sends for an application id; only the parameter lists are read.
 */
class SettingsResponse(json: JSONObject) {
    val sensitiveParams: JSONArray? = json.optJSONArray("sensitive_params")
    val redactedParams: JSONArray? = json.optJSONArray("redacted_params")
}
