// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.UnsupportedMessage.
package com.google.firebase.inappmessaging.model

import com.google.firebase.inappmessaging.model.MessageType

class UnsupportedMessage(campaignMetadata: CampaignMetadata?, messageType: MessageType?, data: Map<String, String>?) :
    InAppMessage(campaignMetadata, messageType, data)
