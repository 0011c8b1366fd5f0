// Stand-in for an encoding setup (origin not identified: a Firebase encoders-style internal; the served firebase-messaging has no such class).
package com.google.firebase.messaging

/** The encoders an encoding uses, and the cache of encoders found per type. */
class EncodingConfig {
    @JvmField
    var primaryEncoder: Any? = null

    @JvmField
    var secondaryEncoder: Any? = null

    @JvmField
    var fallbackEncoder: Any? = null

    @JvmField
    var encoderCache: MutableMap<Any, Any>? = null
}
