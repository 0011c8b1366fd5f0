package app.adapters

import androidx.activity.result.ActivityResultCallback
import app.callbacks.Callback

/**
 * Hands an activity result to a [Callback] as its success value; [kind] tells which result
 * it carries (2: the card-scan sheet's number, see app.switchmap.MultiTypeHolder kind 0).
 */
class ResultCallbackAdapter<O>(private val callback: Callback, val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        callback.onSuccess(result)
    }
}
