// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.CardMessage.
package com.google.firebase.inappmessaging.model

import com.google.firebase.inappmessaging.model.MessageType

/**
 * Accepts any null; the library's builder rejects a card with no title, primary action or
 * background colour.
 */
class CardMessage(
    campaignMetadata: CampaignMetadata?,
    val title: Text?,
    val body: Text?,
    val primaryAction: Action?,
    val secondaryAction: Action?,
    val portraitImage: ImageData?,
    val landscapeImage: ImageData?,
    val backgroundColor: String?,
    data: Map<String, String>?
) : InAppMessage(campaignMetadata, MessageType.CARD, data)
