package app.photo

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.F_2
import app.dispatch5.DispatchingConsumer
import app.logging.Logger3
import app.support.UriImageSource
import f2.G_2
import f2.u_2
import f2.w_2
import f2.z_2
import java.io.File
import java.io.IOException
import java.util.function.Consumer

class ImageHelper(
	val activity: ComponentActivity,
	val shape: CropShape,
	val width: Int,
	val height: Int,
	consumer: DispatchingConsumer<UriImageSource>
) {
	/**
	 * Stored through the Consumer interface, so callers only ever call accept.
	 */
	val consumer: Consumer<UriImageSource> = consumer
	val logger: Logger3 = Logger3.create(ImageHelper::class.java)
	/**
	 * All launchers register in the constructor, because result callbacks must be registered
	 * before the activity is started.
	 */
	val cameraLauncher: ActivityResultLauncher<*> = activity.registerForActivityResult(
		F_2(0x7),
		PhotoResultCallback(this, 0x0)
	)
	val galleryLauncher: ActivityResultLauncher<*> = activity.registerForActivityResult(
		F_2(0x1),
		PhotoResultCallback(this, 0x1)
	)
	val documentLauncher: ActivityResultLauncher<*> = activity.registerForActivityResult(
		F_2(0x2),
		PhotoResultCallback(this, 0x2)
	)
	val cropLauncher: ActivityResultLauncher<u_2> = activity.registerForActivityResult(
		F_2(0x8),
		PhotoResultCallback(this, 0x3)
	)

	fun createImageFile(): File? {
		var image: File? = null

		val activity = activity
		try {
			// The timestamp keeps names unique, and the TMP_PHOTO_ prefix lets the crop callback
			// find and delete these files later.
			val imageFileName = "TMP_PHOTO_" + System.currentTimeMillis()
			image = File.createTempFile(imageFileName, ".jpg", activity.getCacheDir())
		} catch (e: IOException) {
			val message = "Error occurred while creating the File"
			// On failure null is returned and no path is saved.
			ImageFiles.logger.log(message, e)
		}

		if (image != null) {
			// Remember the path so that the camera result can find the photo
			val sharedPreferences: SharedPreferences = activity.getSharedPreferences(
				"IMAGE_HELPER_PREFERENCES_NAME",
				Context.MODE_PRIVATE
			)

			// apply writes asynchronously, which is enough because the path is only read after the
			// camera returns.
			sharedPreferences
				.edit()
				.putString("IMAGE_HELPER_PHOTO_PATH_KEY", image.getAbsolutePath())
				.apply()
		}


		return image
	}

	fun launchCrop(sourceUri: Uri?) {
		// A null source, such as a cancelled gallery pick, launches nothing.
		if (sourceUri != null) {
			val optionsBuilder: w_2 = w_2(
				null,
				null,
				0f,
				0f,
				0f,
				null,
				null,
				false,
				false,
				false,
				false,
				false,
				false,
				0,
				0f,
				false,
				0,
				0,
				0f,
				0,
				0f,
				0f,
				0f,
				0,
				0,
				0f,
				0,
				0,
				0,
				0,
				0,
				0,
				0,
				0,
				false,
				false,
				0f,
				0,
				null,
				-0x1,
				-0x1
			)
			optionsBuilder.b1 = Color.BLACK
			optionsBuilder.f0 = 0x8
			optionsBuilder.N0 = false
			if (shape == CropShape.CIRCLE) {
				optionsBuilder.c = z_2.OVAL
				optionsBuilder.h0 = true
			}
			// Both sizes must be positive to resize; if either is zero or negative the crop keeps
			// its own size.
			if ((width > 0x0) && (height > 0x0)) {
				optionsBuilder.G0 = width
				optionsBuilder.H0 = height
				optionsBuilder.I0 = G_2.RESIZE_INSIDE
			}
			// Each crop creates a fresh output file and overwrites the stored photo path.
			val photoFile = createImageFile()
			// If no file could be created, no output Uri is set and the crop runs with its default
			// output.
			if (photoFile != null) {
				val photoUri = Uri.fromFile(photoFile)
				optionsBuilder.D0 = photoUri
			}

			val cropOptions = u_2(sourceUri, optionsBuilder)
			cropLauncher.launch(cropOptions)
		}
	}
}
