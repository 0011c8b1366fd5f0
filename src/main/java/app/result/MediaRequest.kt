package app.result

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Builds the photo picker request; images and videos unless [mediaType] is set.
 */
class MediaRequest {
    var mediaType: ActivityResultContracts.PickVisualMedia.VisualMediaType =
        ActivityResultContracts.PickVisualMedia.ImageAndVideo

    fun build(): PickVisualMediaRequest =
        PickVisualMediaRequest.Builder().setMediaType(mediaType).build()
}
