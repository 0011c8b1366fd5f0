// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): internal DisplayCallbacksImpl, one message's callbacks.
package fiam.internal

import fiam.core.DisplayCallbacks
import fiam.model.InAppMessage

class DisplayCallbacksImpl(
    val impressionStorage: Any?,
    val clock: Any?,
    val schedulers: Any?,
    val rateLimiter: Any?,
    val rateLimit: Any?,
    val metricsLogger: Any?,
    val dataCollection: Any?,
    val message: InAppMessage?,
    val triggeringEvent: String?
) : DisplayCallbacks
