// Stand-in for stripe-cardscan's network client (Stripe card scan network, not served): sends a form POST and returns status and body.
package C

import app.config.stats.FormRequest
import java.net.HttpURLConnection
import java.net.URL

open class RequestExecutor(private val maxAttempts: Int = 3) {

    /** Status code and body text of one answer. */
    class Response(val code: Int, val body: String?)

    /**
     * Posts [request]'s form body to its url with the key as bearer token; an answer whose status
     * is one of the request's retry codes is tried again, up to [maxAttempts] times.
     */
    open fun execute(request: FormRequest): Response {
        var response = post(request)
        var attempts = 1
        while (attempts < maxAttempts && response.code in request.retryStatusCodes) {
            response = post(request)
            attempts++
        }
        return response
    }

    private fun post(request: FormRequest): Response {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            connection.setRequestProperty("Authorization", "Bearer " + request.publishableKey)
            connection.outputStream.use { it.write(request.encodedPostData.toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
            return Response(code, body)
        } finally {
            connection.disconnect()
        }
    }
}
