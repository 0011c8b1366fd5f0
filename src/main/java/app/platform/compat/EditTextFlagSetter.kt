/*
 * Wraps one boolean and a kind code as a one-argument function; invoke casts its argument to the
 * view type that kind needs and passes the boolean to the matching setter.
 */
package app.platform.compat

import app.lambda.LambdaBase
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Single-argument function that applies the captured [flag] to an [EditText] or [TextInputLayout]
 * (single line, enabled, password masking); [kind] selects the call.
 */
class EditTextFlagSetter(@JvmField val flag: Boolean, @JvmField val kind: Int) : LambdaBase(1), Function1<Any?, Any?> {
  /**
   * Kinds 5 and above, and negative ones, fall to the last branch: true sets the shared password
   * mask, false clears it; a wrong argument type throws ClassCastException.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
    SINGLE_LINE -> (p1 as EditText).setSingleLine(flag)
    ERROR_ENABLED -> (p1 as TextInputLayout).setEnabled(flag)
    ENABLED -> (p1 as EditText).setEnabled(flag)
    SINGLE_LINE_2 -> (p1 as EditText).setSingleLine(flag)
    ENABLED_2 -> (p1 as EditText).setEnabled(flag)
    else -> (p1 as EditText).setTransformationMethod(if (flag) PasswordTransformationMethod.getInstance() else null)
  }

  companion object {
    const val SINGLE_LINE = 0
    const val ERROR_ENABLED = 1
    const val ENABLED = 2
    const val SINGLE_LINE_2 = 3
    const val ENABLED_2 = 4
    const val TRANSFORMATION_METHOD = 5
  }
}
