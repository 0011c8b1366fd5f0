// Stand-in for stripe-cardscan's JSON-to-map helper (Stripe card scan network, not served).
package app.sdk.util

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

object JsonMaps {
    /** [json] as a map: objects become maps, arrays lists, primitives their text; JSON null entries are dropped. */
    @JvmStatic
    fun toMap(json: JsonObject?): Map<String, Any?>? {
        if (json == null) return null
        val map = LinkedHashMap<String, Any?>()
        for ((key, value) in json) {
            if (value !is JsonNull) map[key] = toValue(value)
        }
        return map
    }

    private fun toValue(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonObject -> toMap(element)
        is JsonArray -> element.map { toValue(it) }
        is JsonPrimitive -> element.content
    }
}
