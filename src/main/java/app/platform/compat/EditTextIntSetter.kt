package app.platform.compat

import app.lambda.LambdaBase
import android.graphics.drawable.GradientDrawable
import android.widget.EditText

/**
 * Single-argument function that applies the captured [value] to an [EditText] (input type, max lines, selection),
 * or, for any other [kind], builds a circle drawable of that size filled with the color passed in.
 */
class EditTextIntSetter(@JvmField val value: Int, @JvmField val kind: Int) : LambdaBase(1), Function1<Any?, Any?> {
  /**
   * p1 is the target EditText for the listed kinds, but in the circle case it is the fill color.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
    INPUT_TYPE -> (p1 as EditText).setInputType(value)
    MAX_LINES -> (p1 as EditText).setMaxLines(value)
    // setSelection throws IndexOutOfBoundsException if the value lies outside the current text
    // length.
    SELECTION -> (p1 as EditText).setSelection(value)
    INPUT_TYPE_2 -> (p1 as EditText).setInputType(value)
    else -> {
      val drawable = GradientDrawable()
      drawable.setShape(GradientDrawable.OVAL)
      drawable.setColor((p1 as Number).toInt())
      drawable.setSize(value, value)
      // Transparent stroke a third of the size wide
      drawable.setStroke(value / 3, 0)
      drawable
    }
  }

  companion object {
    const val INPUT_TYPE = 0
    const val MAX_LINES = 1
    const val SELECTION = 2
    const val INPUT_TYPE_2 = 3
    const val CIRCLE = 4
  }
}
