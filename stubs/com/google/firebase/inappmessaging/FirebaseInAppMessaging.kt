// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): FirebaseInAppMessaging, the component holding the registered display.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.internal.DisplayCallbacksFactory

class FirebaseInAppMessaging(var display: FirebaseInAppMessagingDisplay?, val callbacksFactory: DisplayCallbacksFactory)
