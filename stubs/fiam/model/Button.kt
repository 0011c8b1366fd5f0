// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.Button.
package fiam.model

class Button(val text: Text?, val buttonHexColor: String?)
