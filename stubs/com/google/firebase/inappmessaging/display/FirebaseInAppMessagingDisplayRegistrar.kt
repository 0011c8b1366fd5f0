// Stand-in for Firebase In-App Messaging Display (firebase-inappmessaging-display, not served): FirebaseInAppMessagingDisplayRegistrar, whose factory builds the display component.
package com.google.firebase.inappmessaging.display

import com.google.firebase.components.ComponentContainer
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay

class FirebaseInAppMessagingDisplayRegistrar {
    companion object {
        @JvmStatic
        fun a(registrar: FirebaseInAppMessagingDisplayRegistrar, container: ComponentContainer): Any? =
            FirebaseInAppMessagingDisplay()
    }
}
