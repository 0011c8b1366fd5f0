// Stand-in for stripe-cardscan's network result (Stripe card scan, not served): one request's success, error answer or failure.
package te

/** The outcome of one request; [code] is the HTTP status, -1 when no response came. */
sealed class ApiResult {
    abstract val code: Int
}

/** A 2xx answer and its body. */
class ApiSuccess(override val code: Int, val body: Any?) : ApiResult()

/** A non-2xx answer and its body. */
class ApiError(override val code: Int, val body: Any?) : ApiResult()

/** No usable answer: the request or the decoding of its answer threw [cause]. */
class ApiFailure(override val code: Int, val cause: Throwable) : ApiResult()
