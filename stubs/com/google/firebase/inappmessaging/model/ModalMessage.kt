// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.ModalMessage.
package com.google.firebase.inappmessaging.model

import com.google.firebase.inappmessaging.model.MessageType

class ModalMessage(
    campaignMetadata: CampaignMetadata?,
    val title: Text?,
    val body: Text?,
    val image: ImageData?,
    val action: Action?,
    val backgroundColor: String?,
    data: Map<String, String>?
) : InAppMessage(campaignMetadata, MessageType.MODAL, data)
