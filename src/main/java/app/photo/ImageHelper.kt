/*
 * Registers four activity-result launchers on the given activity: camera capture, content pick,
 * visual-media pick and crop. Each launcher reports to a PhotoResultCallback whose kind number, 0
 * to 3, picks its handler. Any image URI that comes back is passed to launchCrop, which sets up
 * the cropper from the shape and requested size and sends its output to a new cache temp file. The
 * latest temp file path is kept in private shared preferences so the camera handler can read it
 * back. The launchers are registered in property initializers, so the helper must be built before
 * the activity is started.
 */
package app.photo

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.dispatch5.DispatchingConsumer
import app.logging.Logger
import app.support.UriImageSource
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImageView.CropResult
import java.io.File
import java.io.IOException
import java.util.function.Consumer

class ImageHelper(
	val activity: ComponentActivity,
	val shape: CropShape,
	val width: Int,
	val height: Int,
	consumer: DispatchingConsumer
) {
	val consumer: Consumer<in UriImageSource> = consumer
	val logger: Logger = Logger.create(ImageHelper::class.java)
	/**
	 * The kinds 0 to 3 given here must match the branches in PhotoResultCallback.onActivityResult,
	 * where any kind other than 0, 1 or 2 is treated as a crop result.
	 */
	val cameraLauncher: ActivityResultLauncher<*> = activity.registerForActivityResult(
		ActivityResultContracts.TakePicture(),
		PhotoResultCallback(this, 0x0) as ActivityResultCallback<Boolean>
	)
	val galleryLauncher: ActivityResultLauncher<*> = activity.registerForActivityResult(
		ActivityResultContracts.GetContent(),
		PhotoResultCallback(this, 0x1) as ActivityResultCallback<Uri?>
	)
	val documentLauncher: ActivityResultLauncher<*> = activity.registerForActivityResult(
		ActivityResultContracts.PickVisualMedia(),
		PhotoResultCallback(this, 0x2) as ActivityResultCallback<Uri?>
	)
	val cropLauncher: ActivityResultLauncher<CropImageContractOptions> = activity.registerForActivityResult(
		CropImageContract(),
		PhotoResultCallback(this, 0x3) as ActivityResultCallback<CropResult>
	)

	/**
	 * Makes an empty .jpg in the cache directory with the prefix TMP_PHOTO_ plus the current
	 * millis, and createTempFile adds random characters after that. On IOException it logs and
	 * returns null, and nothing is stored. Only one path is kept, so each new file replaces the
	 * path saved before it.
	 */
	fun createImageFile(): File? {
		var image: File? = null

		val activity = activity
		try {
			val imageFileName = "TMP_PHOTO_" + System.currentTimeMillis()
			image = File.createTempFile(imageFileName, ".jpg", activity.getCacheDir())
		} catch (e: IOException) {
			val message = "Error occurred while creating the File"
			logger.log(message, e)
		}

		if (image != null) {
			// Remember the path so that the camera result can find the photo
			val sharedPreferences: SharedPreferences = activity.getSharedPreferences(
				"IMAGE_HELPER_PREFERENCES_NAME",
				Context.MODE_PRIVATE
			)

			// apply writes to disk in the background, but the in-memory value changes at once, so
			// a later getString in the same process sees the new path.
			sharedPreferences
				.edit()
				.putString("IMAGE_HELPER_PHOTO_PATH_KEY", image.getAbsolutePath())
				.apply()
		}


		return image
	}

	/**
	 * A null URI, such as from a cancelled picker, launches nothing.
	 */
	fun launchCrop(sourceUri: Uri?) {
		if (sourceUri != null) {
			val optionsBuilder: CropImageOptions = CropImageOptions()
			optionsBuilder.activityBackgroundColor = Color.BLACK
			optionsBuilder.maxZoom = 0x8
			optionsBuilder.allowFlipping = false
			// Only CIRCLE changes the shape, to an oval with a fixed aspect ratio. Other shapes
			// keep the cropper's default rectangle.
			if (shape == CropShape.CIRCLE) {
				optionsBuilder.cropShape = CropImageView.CropShape.OVAL
				optionsBuilder.fixAspectRatio = true
			}
			// A size is requested only when both sides are positive. For example, width 0 leaves
			// the output size alone, while 300 by 200 scales the result to fit inside 300 by 200.
			if ((width > 0x0) && (height > 0x0)) {
				optionsBuilder.outputRequestWidth = width
				optionsBuilder.outputRequestHeight = height
				optionsBuilder.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
			}
			// This also overwrites the stored camera path. If no file can be made, the cropper
			// keeps its own default output location.
			val photoFile = createImageFile()
			if (photoFile != null) {
				val photoUri = Uri.fromFile(photoFile)
				optionsBuilder.customOutputUri = photoUri
			}

			val cropOptions = CropImageContractOptions(sourceUri, optionsBuilder)
			cropLauncher.launch(cropOptions)
		}
	}
}
