/*
 * Maps a Context to a palette value chosen by kind, for use as a function. The companion holds
 * four shared instances, and three of the kinds check whether the configuration's night bits are
 * UI_MODE_NIGHT_YES.
 */
package app.ui.theme

import android.content.Context
import android.content.res.Configuration
import app.ui.colors.ColorPalette

internal class ContextSelector private constructor(private val kind: Int) : Function1<Context, Any?> {

    override fun invoke(context: Context): Any? = when (kind) {
        // In night mode this is entry 7 of textColors; otherwise it is entry 2 of darkPalette.
        COLOR -> {
            val dark = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            ColorPalette.getInstance(context).let { p ->
                val src = if (dark) p.textColors else p.darkPalette
                src.colorAt(if (dark) 7 else 2)
            }
        }
        // In night mode this is entry 2 of textColors; otherwise it is the palette's secondary
        // color id.
        CHECK_ACTIVE_BACKGROUND -> {
            val dark = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            ColorPalette.getInstance(context).let { if (dark) it.textColors.colorAt(2) else
                it.getSecondaryColorId() }
        }
        // Night mode is not checked here; the value is always primary entry 2.
        OFF_STATE_COLOR -> ColorPalette.getInstance(context).primaryColors.colorAt(2)
        else -> ColorPalette.getInstance(context).getPrimaryColorId()
    }

    companion object {
        // Kinds of palette value the selector returns for a context.
        private const val COLOR = 0

        private const val CHECK_ACTIVE_BACKGROUND = 1

        private const val OFF_STATE_COLOR = 2
        val themeColorSelector = ContextSelector(COLOR)

        val accentSelector = ContextSelector(CHECK_ACTIVE_BACKGROUND)

        val textSelector = ContextSelector(OFF_STATE_COLOR)

        /**
         * Kind 3 has no named constant and falls to the else branch, which is the primary color
         * id.
         */
        val surfaceSelector = ContextSelector(3)


    }
}
