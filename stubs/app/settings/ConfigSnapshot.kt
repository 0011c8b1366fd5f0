// Stand-in for Firebase Remote Config's ConfigContainer (firebase-config, not served): one fetched
// config, its parameter values and the personalization metadata of each parameter.
package app.settings

import org.json.JSONObject

class ConfigSnapshot(
    @JvmField val configs: JSONObject,
    @JvmField val personalizationMetadata: JSONObject
)
