package theme

import android.content.Context
import compat.resolveThemeColor

/** Colours of the design named by their use, each resolved from the current theme. */
object ColorTokens {

    /** A colour that the theme attribute [attr] holds. */
    class Token(private val attr: Int) {
        fun resolve(context: Context): Int = context.resolveThemeColor(attr)
    }

    /** The digits of a code entry: the theme's primary text colour. */
    @JvmField
    val codeText = Token(android.R.attr.textColorPrimary)
}
