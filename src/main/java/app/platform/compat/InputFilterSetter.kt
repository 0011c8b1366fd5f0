package app.platform.compat

import app.lambda.LambdaBase
import android.text.InputFilter
import android.widget.EditText

/**
 * Single-argument function that sets the captured [filters] on an [EditText]; every [kind] does the same.
 */
class InputFilterSetter(@JvmField val filters: Array<out InputFilter>, @JvmField val kind: Int) : LambdaBase(1), Function1<Any?, Any?> {
  /**
   * The kinds differ only in name; every branch sets the same filter array.
   */
  override fun invoke(p1: Any?): Any? = when (kind) {
    MULTI -> (p1 as EditText).setFilters(filters)
    COUNT -> (p1 as EditText).setFilters(filters)
    else -> (p1 as EditText).setFilters(filters)
  }

  companion object {
    /**
     * SINGLE has no branch of its own and reaches the else branch.
     */
    const val SINGLE = 0
    const val MULTI = 1
    const val COUNT = 2
  }
}
