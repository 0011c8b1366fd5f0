// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.Button.
package com.google.firebase.inappmessaging.model

class Button(val text: Text?, val buttonHexColor: String?)
