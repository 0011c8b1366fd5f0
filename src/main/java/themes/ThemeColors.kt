package themes

import android.content.Context
import compat.resolveThemeColor

/** The colour that the theme attribute [attr] holds in this context's theme (0 when unset). */
fun Context.colorFromAttr(attr: Int): Int = resolveThemeColor(attr)
