// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): FirebaseInAppMessaging, the component holding the registered display.
package com.google.firebase.inappmessaging

import app.booking2.CollectionFilter
import com.google.firebase.inappmessaging.internal.DisplayCallbacksFactory
import com.google.firebase.inappmessaging.internal.TriggeredInAppMessage
import io.reactivex.rxjava3.subjects.PublishSubject

class FirebaseInAppMessaging(var display: FirebaseInAppMessagingDisplay?, val callbacksFactory: DisplayCallbacksFactory) {
    // The campaigns' messages as their triggers fire; each goes to the display registered then.
    val triggeredMessages: PublishSubject<TriggeredInAppMessage> = PublishSubject.create()

    init {
        triggeredMessages.subscribe(CollectionFilter(this, 17))
    }

    fun setMessageDisplayComponent(messageDisplay: FirebaseInAppMessagingDisplay) {
        display = messageDisplay
    }

    fun clearDisplayListener() {
        display = null
    }
}
