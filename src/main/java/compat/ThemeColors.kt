package compat

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * The colour that the theme attribute [attr] names in this context's theme: a colour resource is
 * read through the compat library, a plain colour value is returned as it is, and an attribute
 * the theme does not set gives 0.
 */
fun Context.resolveThemeColor(attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) {
        return 0
    }
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
