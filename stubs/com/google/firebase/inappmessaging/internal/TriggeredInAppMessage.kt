// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): internal TriggeredInAppMessage, a message with the event that triggered it.
package com.google.firebase.inappmessaging.internal

import com.google.firebase.inappmessaging.model.InAppMessage

class TriggeredInAppMessage(val message: InAppMessage, val triggeringEvent: String?)
