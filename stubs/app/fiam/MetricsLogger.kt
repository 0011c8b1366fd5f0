// Stand-in for Firebase In-App Messaging's MetricsLoggerClient engagement logger interface (firebase-inappmessaging, not served): sends one encoded engagement event.
package app.fiam

interface MetricsLogger {
    fun logEvent(bytes: ByteArray)
}
