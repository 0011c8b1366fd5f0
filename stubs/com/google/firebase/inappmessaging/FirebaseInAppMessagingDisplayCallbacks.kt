// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): FirebaseInAppMessagingDisplayCallbacks, handed along with a shown message.
package com.google.firebase.inappmessaging

interface FirebaseInAppMessagingDisplayCallbacks
