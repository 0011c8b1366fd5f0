// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.Action.
package com.google.firebase.inappmessaging.model

class Action(val actionUrl: String?, val button: Button?)
