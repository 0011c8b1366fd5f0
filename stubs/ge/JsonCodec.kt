// Stand-in for stripe-cardscan's JSON codec (Stripe card scan network, not served): the Json instance requests and answers go through.
package ge

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

object JsonCodec {
    /** Answers may carry fields the serializers don't know; those are skipped. */
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }

    fun <T> decode(serializer: KSerializer<T>, text: String): T = json.decodeFromString(serializer, text)
}
