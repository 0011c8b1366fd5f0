// Stand-in for Firebase In-App Messaging Display (firebase-inappmessaging-display, not served): FirebaseInAppMessagingDisplayRegistrar, whose factory builds the display component.
package com.google.firebase.inappmessaging.display

import app.booking2.CollectionFilter
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay

/**
 * The factory in a() ignores the container, unlike the library's, which builds the display from
 * the container's app and messaging component.
 */
class FirebaseInAppMessagingDisplayRegistrar : ComponentRegistrar {
    @Suppress("UNCHECKED_CAST")
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInAppMessagingDisplay::class.java)
            .factory(CollectionFilter(this, 20) as ComponentFactory<FirebaseInAppMessagingDisplay>).build()
    )

    companion object {
        @JvmStatic
        fun a(registrar: FirebaseInAppMessagingDisplayRegistrar, container: ComponentContainer): Any? =
            FirebaseInAppMessagingDisplay()
    }
}
