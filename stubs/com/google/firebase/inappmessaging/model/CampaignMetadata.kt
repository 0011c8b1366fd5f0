// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.CampaignMetadata.
package com.google.firebase.inappmessaging.model

class CampaignMetadata(val campaignId: String?, val campaignName: String?, val isTestMessage: Boolean)
