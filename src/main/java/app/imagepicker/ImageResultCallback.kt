package app.imagepicker

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.events2.CallbackHolder
import app.trip.MiscHelper

/**
 * Hands the image picker's result to the picker's callback: the picked image's Uri when the
 * picker returned one, otherwise a cancellation. Kind 0 is the gallery picker of MiscHelper.
 */
class ImageResultCallback(@JvmField val owner: MiscHelper, @JvmField val kind: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val callback = owner.slotB as CallbackHolder
        val uri = if (result.resultCode == Activity.RESULT_OK) result.data?.data else null
        if (uri != null) {
            callback.onSuccess(uri)
        } else {
            callback.onCanceled()
        }
    }
}
