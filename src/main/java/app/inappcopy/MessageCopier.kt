package app.inappcopy

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.Button
import com.google.firebase.inappmessaging.model.CampaignMetadata
import com.google.firebase.inappmessaging.model.ImageData
import com.google.firebase.inappmessaging.model.Text

/**
 * Field-by-field copies of an in-app message's parts, so the copy kept while its image is checked
 * doesn't share objects with the message the SDK handed over. Null stays null.
 */
object MessageCopier {
    @JvmStatic
    fun copyText(text: Text?): Text? = if (text == null) null else Text(text.text, text.hexColor)

    @JvmStatic
    fun copyAction(action: Action?): Action? {
        if (action == null) return null
        val button = action.button
        return Action(action.actionUrl, if (button == null) null else Button(copyText(button.text), button.buttonHexColor))
    }

    @JvmStatic
    fun copyColor(color: String?): String? = color

    @JvmStatic
    fun copyImage(image: ImageData?): ImageData? = if (image == null) null else ImageData(image.imageUrl)

    @JvmStatic
    fun copyMetadata(metadata: CampaignMetadata?): CampaignMetadata? =
        if (metadata == null) null else CampaignMetadata(metadata.campaignId, metadata.campaignName, metadata.isTestMessage)

    @JvmStatic
    fun copyData(data: Map<String, String>?): Map<String, String>? = if (data == null) null else HashMap(data)
}
