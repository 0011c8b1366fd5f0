// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): internal DisplayCallbacksFactory, the parts each message's callbacks are built from.
package com.google.firebase.inappmessaging.internal

class DisplayCallbacksFactory {
    var impressionStorage: Any? = null
    var clock: Any? = null
    var schedulers: Any? = null
    var rateLimiter: Any? = null
    var rateLimit: Any? = null
    var metricsLogger: Any? = null
    var dataCollection: Any? = null
}
