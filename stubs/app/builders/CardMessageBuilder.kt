// Stand-in for Firebase In-App Messaging (firebase-inappmessaging, not served): model.CardMessage.Builder.
package app.builders

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.CampaignMetadata
import com.google.firebase.inappmessaging.model.CardMessage
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.Text

class CardMessageBuilder {
    var title: Text? = null
    var body: Text? = null
    var primaryAction: Action? = null
    var secondaryAction: Action? = null
    var portraitImage: ImageData? = null
    var landscapeImage: ImageData? = null
    var backgroundColor: String? = null

    // The library's checks: a card needs a title, a primary action, a background colour and an
    // image, and a secondary action needs a button.
    fun build(campaignMetadata: CampaignMetadata?, data: Map<String, String>?): CardMessage {
        if (primaryAction == null) throw IllegalArgumentException("Card model must have a primary action")
        if (primaryAction!!.button == null) throw IllegalArgumentException("Card model must have a primary action button")
        if (secondaryAction != null && secondaryAction!!.button == null) throw IllegalArgumentException("Card model secondary action must be null or have a button")
        if (title == null) throw IllegalArgumentException("Card model must have a title")
        if (portraitImage == null && landscapeImage == null) throw IllegalArgumentException("Card model must have at least one image")
        if (backgroundColor.isNullOrEmpty()) throw IllegalArgumentException("Card model must have a background color")
        return CardMessage(campaignMetadata, title, body, primaryAction, secondaryAction, portraitImage, landscapeImage, backgroundColor, data)
    }
}
