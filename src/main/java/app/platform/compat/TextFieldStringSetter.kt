package app.platform.compat

import app.lambda.LambdaBase
import android.content.SharedPreferences
import android.text.method.DigitsKeyListener
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.lanviren.taxi.design.customviews.DoubleHintClearableEditText

/**
 * Single-argument function that applies the captured [text] to a text input layout, edit text or text view,
 * or removes it as a key from a preference editor; [kind] selects the call. Any kind not listed removes the key.
 */
class TextFieldStringSetter(@JvmField val text: String, @JvmField val kind: Int) : LambdaBase(1), Function1<Any?, Any?> {
  /**
   * Each branch casts p1 to the view type its call needs, so a mismatched target throws
   * ClassCastException.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
    PHONE_INPUT_SET_HELPER_TEXT -> (p1 as TextInputLayout).setHelperText(text)
    ZIP_HELPER_TEXT -> (p1 as TextInputLayout).setError(text)
    CVV_HINT -> (p1 as EditText).setHint(text)
    BODY_HINT -> (p1 as TextInputLayout).setHint(text)
    // The captured text becomes the set of allowed characters; typed characters outside it are
    // rejected.
    PHONE_INPUT_KEY_LISTENER -> (p1 as EditText).setKeyListener(DigitsKeyListener.getInstance(text))
    AMOUNT_SET_HELPER_TEXT -> (p1 as TextInputLayout).setHelperText(text)
    PHONE_INPUT_TOP_HINT_TEXT -> {
      (p1 as DoubleHintClearableEditText).secondHintText = text
      Unit
    }
    PHONE_INPUT_VERIFICATION_KEY_LISTENER -> (p1 as EditText).setKeyListener(DigitsKeyListener.getInstance(text))
    TEXT -> (p1 as TextView).setText(text)
    TITLE_TEXT -> (p1 as EditText).setHint(text)
    CONTENT_VALUE -> (p1 as TextView).setText(text)
    else -> {
      (p1 as SharedPreferences.Editor).remove(text)
      Unit
    }
  }

  companion object {
    const val PHONE_INPUT_SET_HELPER_TEXT = 0
    const val ZIP_HELPER_TEXT = 1
    const val CVV_HINT = 2
    const val BODY_HINT = 3
    const val PHONE_INPUT_KEY_LISTENER = 4
    const val AMOUNT_SET_HELPER_TEXT = 5
    const val PHONE_INPUT_TOP_HINT_TEXT = 6
    const val PHONE_INPUT_VERIFICATION_KEY_LISTENER = 7
    const val TEXT = 8
    const val TITLE_TEXT = 9
    const val CONTENT_VALUE = 10
  }
}
