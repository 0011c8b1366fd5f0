/*
 * Starts an image picker for the source the user chose, using the launchers, activity and logger
 * held by the ImageHelper built in the constructor. The helper gets the activity, crop shape, size
 * and a DispatchingConsumer bound to this launcher. Choosing the camera makes an image file, turns
 * it into a content URI through the app's file provider and launches the camera launcher with it.
 * Choosing the gallery launches the document launcher with a media request when a photo picker is
 * available. Otherwise it falls back to the gallery launcher with an image MIME type. A missing
 * camera or gallery app is logged and shown to the user in a long toast.
 */
package app.switchmap

import app.checkout.ImageSource
import app.checkout.PickerCallback
import app.dispatch5.DispatchingConsumer
import app.login.verification.SubjectForwarder
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo as DefaultMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly as PickedMedia
import app.photo.CropShape
import app.photo.ImageHelper
import app.platform.SdkExtension
import app.result.MediaRequest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import java.util.function.Consumer

public class MediaPickerLauncher : PickerCallback {
    val helper: ImageHelper
    public var resultConsumer: Consumer<*>? = null

    public constructor(activity: ComponentActivity, width: Int, height: Int, shape: CropShape) {
        var consumer = DispatchingConsumer(this, 29)
        this.helper = ImageHelper(activity, shape, width, height, consumer)
    }

    override fun onImageSourcePicked(source: ImageSource?) {
        val helper = this.helper
        when (source) {
            ImageSource.CAMERA -> {
                // createImageFile may return null, and then nothing is launched and no message is
                // shown.
                val cameraFile = helper.createImageFile()
                if (cameraFile != null) {
                    val context: Context = helper.activity
                    // Camera apps receive a content URI rather than a file path. The authority is
                    // the package name plus ".fileprovider", which has to match a FileProvider
                    // declared for the app, or getUriForFile throws.
                    val uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile)
                    try {
                        (helper.cameraLauncher as androidx.activity.result.ActivityResultLauncher<Any?>).launch(uri)
                    } catch (e3: ActivityNotFoundException) {
                        helper.logger.error("There is no camera app on the device.", e3)
                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(context, 2131886134, 1).show()
                    }
                }
            }
            ImageSource.GALLERY -> {
                var context: Context = helper.activity
                val sdkVersion = Build.VERSION.SDK_INT
                // The system photo picker is built in from API 33, or from API 30 with extension version 2
                val isAvailable = if (sdkVersion < 33 && (sdkVersion < 30 || SdkExtension.version() < 2)) {
                    // Below API 33, and without the API 30 extension, the picker counts as
                    // available only if an activity resolves one of the two picker actions.
                    context.packageManager.resolveActivity(
                        Intent("androidx.activity.result.contract.action.PICK_IMAGES"), 1114112
                    ) != null || context.packageManager.resolveActivity(
                        Intent("com.google.android.gms.provider.action.PICK_IMAGES"), 1114112
                    ) != null
                } else {
                    true
                }
                if (isAvailable) {
                    val requestBuilder = MediaRequest()
                    requestBuilder.mediaType = DefaultMedia
                    // This second assignment replaces the first, so the request built below asks
                    // for images only.
                    requestBuilder.mediaType = PickedMedia
                    (helper.documentLauncher as androidx.activity.result.ActivityResultLauncher<Any?>).launch(requestBuilder.build())
                } else {
                    // This is the fallback when no photo picker resolves: a generic content picker
                    // for any image type.
                    try {
                        (helper.galleryLauncher as androidx.activity.result.ActivityResultLauncher<Any?>).launch("image/*")
                    } catch (e1: ActivityNotFoundException) {
                        helper.logger.error("There is no photo gallery app on the device.", e1)
                        Toast.makeText(context, 2131886136, 1).show()
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onImagePicked(subject: SubjectForwarder) {
    }
}
