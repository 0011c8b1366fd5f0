// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.MessageType, the kinds of campaign message.
package com.google.firebase.inappmessaging.model

enum class MessageType {
    UNSUPPORTED,
    MODAL,
    IMAGE_ONLY,
    BANNER,
    CARD
}
