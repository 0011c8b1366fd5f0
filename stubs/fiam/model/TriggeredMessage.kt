// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): internal TriggeredInAppMessage, a message with the event that triggered it.
package fiam.model

class TriggeredMessage(val message: InAppMessage, val triggeringEvent: String?)
