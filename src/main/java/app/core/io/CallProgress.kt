package app.core.io

/**
 * How far a closed call got: processed by the server, refused before it was sent, dropped by the
 * transport, or lost in some other way.
 */
enum class CallProgress {
    PROCESSED,
    REFUSED,
    DROPPED,
    MISCARRIED
}
