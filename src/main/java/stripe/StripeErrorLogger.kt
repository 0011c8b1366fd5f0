/*
 * Logger whose two methods discard their input and do nothing.
 */
package stripe

class StripeErrorLogger {
    fun logMessage(msg: String) {}
    fun logException(e: Throwable?) {}
}
