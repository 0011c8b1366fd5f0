// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): FirebaseInAppMessaging, the component holding the registered display.
package fiam.core

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay

class InAppMessaging(var display: FirebaseInAppMessagingDisplay?, val callbacksFactory: CallbacksFactory)
