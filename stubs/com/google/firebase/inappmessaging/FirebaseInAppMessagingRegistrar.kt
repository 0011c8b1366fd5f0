// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): FirebaseInAppMessagingRegistrar, the registrar whose factory builds the messaging component.
package com.google.firebase.inappmessaging

import com.google.firebase.components.ComponentContainer
import com.google.firebase.inappmessaging.internal.DisplayCallbacksFactory
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

class FirebaseInAppMessagingRegistrar {
    companion object {
        // The registrar's component factory: a messaging component with no display set yet.
        @JvmStatic
        fun a(registrar: FirebaseInAppMessagingRegistrar, container: ComponentContainer): Any? =
            FirebaseInAppMessaging(null, DisplayCallbacksFactory())
    }
}
