// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): internal DisplayCallbacksImpl, one message's callbacks.
package com.google.firebase.inappmessaging.internal

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage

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
) : FirebaseInAppMessagingDisplayCallbacks
