// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): FirebaseInAppMessagingDisplay, the hook that shows a message.
package com.google.firebase.inappmessaging

import fiam.core.DisplayCallbacks
import fiam.model.InAppMessage

interface FirebaseInAppMessagingDisplay {
    fun displayMessage(message: InAppMessage?, callbacks: DisplayCallbacks)
}
