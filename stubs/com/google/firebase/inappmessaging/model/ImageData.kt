// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.ImageData.
package com.google.firebase.inappmessaging.model

class ImageData(val imageUrl: String?)
