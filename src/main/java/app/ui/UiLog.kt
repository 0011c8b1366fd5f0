package app.ui

import android.util.Log

/** Log of the user interface code. */
object UiLog {
  private const val TAG = "UI"

  @JvmStatic
  fun error(message: String) {
    Log.e(TAG, message)
  }
}
