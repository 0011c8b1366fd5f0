// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.Text.
package com.google.firebase.inappmessaging.model

class Text(val text: String?, val hexColor: String?)
