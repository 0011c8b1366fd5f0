@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.capi

import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests

// What happens once a Conversions API gateway request for one batch has answered: a response code
// outside the accepted set hands the batch to the transformer's error handling (kept for a retry
// or dropped), an accepted one ends the batch.
class ResponseCallback(
    private val batch: List<Map<String, Any>>,
    @JvmField val kind: Int,
) : (String?, Int?) -> Unit {
    override fun invoke(response: String?, responseCode: Int?) {
        if (!AppEventsConversionsAPITransformerWebRequests.ACCEPTABLE_HTTP_RESPONSE.contains(responseCode)) {
            AppEventsConversionsAPITransformerWebRequests.handleError(responseCode, batch)
        }
    }
}
