// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): FirebaseInAppMessagingRegistrar, the registrar whose factory builds the messaging component.
package com.google.firebase.inappmessaging

import com.google.firebase.components.ComponentContainer
import fiam.core.CallbacksFactory
import fiam.core.InAppMessaging

class FirebaseInAppMessagingRegistrar {
    companion object {
        // The registrar's component factory: a messaging component with no display set yet.
        @JvmStatic
        fun a(registrar: FirebaseInAppMessagingRegistrar, container: ComponentContainer): Any? =
            InAppMessaging(null, CallbacksFactory())
    }
}
