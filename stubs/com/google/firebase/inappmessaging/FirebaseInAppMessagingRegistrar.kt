// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): FirebaseInAppMessagingRegistrar, the registrar whose factory builds the messaging component.
package com.google.firebase.inappmessaging

import app.booking2.CollectionFilter
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.inappmessaging.internal.DisplayCallbacksFactory
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

class FirebaseInAppMessagingRegistrar : ComponentRegistrar {
    @Suppress("UNCHECKED_CAST")
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInAppMessaging::class.java)
            .factory(CollectionFilter(this, 21) as ComponentFactory<FirebaseInAppMessaging>).build()
    )

    companion object {
        // The registrar's component factory: a messaging component with no display set yet.
        @JvmStatic
        fun a(registrar: FirebaseInAppMessagingRegistrar, container: ComponentContainer): Any? =
            FirebaseInAppMessaging(null, DisplayCallbacksFactory())
    }
}
