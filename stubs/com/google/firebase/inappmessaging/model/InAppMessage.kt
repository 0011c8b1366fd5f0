// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.InAppMessage, the base of each campaign message.
package com.google.firebase.inappmessaging.model

import com.google.firebase.inappmessaging.model.MessageType

open class InAppMessage(val campaignMetadata: CampaignMetadata?, val messageType: MessageType?, val data: Map<String, String>?)
