/*
 * Receives the results of all four ImageHelper launchers and picks a handler by kind. A successful
 * camera capture reads the stored photo path and sends a FileProvider URI for it to crop. Picked
 * URIs go straight to crop. A successful crop tries to delete the source temp file and passes the
 * cropped image to the helper's consumer. A crop cancellation is ignored and other crop errors are
 * logged.
 */
package app.photo

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import app.support.UriImageSource
import com.canhub.cropper.CropException
import com.canhub.cropper.CropImageView.CropResult
import java.io.File

class PhotoResultCallback(
	val owner: ImageHelper,
	val kind: Int
): ActivityResultCallback<Any?> {
	override fun onActivityResult(result: Any?) {
		// Each cast assumes kind matches the contract it was registered with, and a mismatch
		// throws ClassCastException.
		when (kind) {
			0 -> {
				onResultCamera(result as Boolean)
			}

			1 -> {
				onResultGallery(result as Uri?)
			}

			2 -> {
				onResultDocument(result as Uri?)
			}

			else -> {
				onResultCrop(result as CropResult)
			}
		}
	}

	/**
	 * A false result, from a cancelled or failed capture, does nothing.
	 */
	fun onResultCamera(result: Boolean) {
		if (result) {
			var currentPhotoPath: String? = null

			val context: Context = owner.activity
			val sharedPreferences: SharedPreferences = context.getSharedPreferences(
				"IMAGE_HELPER_PREFERENCES_NAME",
				Context.MODE_PRIVATE
			)
			val photoPath = sharedPreferences.getString("IMAGE_HELPER_PHOTO_PATH_KEY", null)

			currentPhotoPath = photoPath
			if (photoPath != null) {
				val newValue: File = File(photoPath)
				// The authority is the package name plus ".fileprovider". getUriForFile throws
				// IllegalArgumentException if the file lies outside the paths that provider
				// exposes.
				val photoUri: Uri = FileProvider.getUriForFile(
					context,
					context.getPackageName() + ".fileprovider",
					newValue
				)
				owner.launchCrop(photoUri)
			}
			if (currentPhotoPath == null) {
				val logger = owner.logger
				// The exception is made only to carry a stack trace into the log and is never
				// thrown.
				val photoPathIsNull = NullPointerException()
				logger.log("Received on camera result when photo path is null", photoPathIsNull)
			}
		}
	}

	fun onResultGallery(result: Uri?) {
		owner.launchCrop(result)
	}

	fun onResultDocument(result: Uri?) {
		owner.launchCrop(result)
	}

	fun onResultCrop(result: CropResult) {
		val error = result.error

		if (error == null) {
			val context = owner.activity
			val tempUri = result.originalUri
			// The original URI is checked against two patterns, the FileProvider temp-photo path
			// and the cache directory path, so temp sources in either form are covered.
			FileUtils.deleteMatchingUri(context, tempUri, "fileprovider/photos/TMP_PHOTO_")
			FileUtils.deleteMatchingUri(context, tempUri, context.getCacheDir().getPath())
			val image: UriImageSource = UriImageSource(
				context.getApplicationContext(),
				result.uriContent
			)
			owner.consumer.accept(image)
		} else if (error !is CropException.Cancellation) {
			owner.logger.log("Error on crop image", error)
		}
	}
}
