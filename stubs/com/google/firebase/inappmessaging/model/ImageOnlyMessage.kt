// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.ImageOnlyMessage.
package com.google.firebase.inappmessaging.model

import com.google.firebase.inappmessaging.model.MessageType

class ImageOnlyMessage(campaignMetadata: CampaignMetadata?, messageType: MessageType?, data: Map<String, String>?) :
    InAppMessage(campaignMetadata, messageType, data) {
    var imageData: ImageData? = null
    var action: Action? = null
}
