package metrics

import android.util.Log

/**
 * Reports whether a model resource could be loaded.
 */
object ResourceReporter {
    private const val TAG = "ResourceReporter"

    @JvmStatic
    fun report(frameworkVersion: Int, modelClass: String, modelVersion: String, success: Boolean) {
        Log.d(TAG, "Model $modelClass $modelVersion (framework $frameworkVersion) loaded: $success")
    }
}
