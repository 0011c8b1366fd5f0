package theme

import android.content.Context
import compat.resolveThemeColor

/**
 * The colours of the current theme, resolved from a context.
 */
class ThemeProvider private constructor() {

    /** Colours named by their use. */
    class Colors(@JvmField val highlight: Int)

    class Theme(@JvmField val colors: Colors)

    /** The theme of [context]: the highlight is the theme's control highlight colour. */
    fun get(context: Context): Theme =
        Theme(Colors(context.resolveThemeColor(android.R.attr.colorControlHighlight)))

    companion object {
        @JvmField
        val instance = ThemeProvider()
    }
}
