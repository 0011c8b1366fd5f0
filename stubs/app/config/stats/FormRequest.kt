// Stand-in for stripe-cardscan's form POST request (Stripe card scan network, not served): url, key and url-encoded body.
package app.config.stats

/**
 * A form POST to [baseUrl] + [path], authorised by [publishableKey]; answers whose status lies in
 * [retryStatusCodes] are retried.
 */
class FormRequest(
    val retryStatusCodes: IntRange,
    val baseUrl: String,
    val path: String,
    val publishableKey: String,
    val encodedPostData: String
) {
    val url: String get() = baseUrl + path
}
