// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.ImageData.
package fiam.model

class ImageData(val imageUrl: String?)
