// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.Action.
package fiam.model

class Action(val actionUrl: String?, val button: Button?)
