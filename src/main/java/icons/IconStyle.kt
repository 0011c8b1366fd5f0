package icons

import android.content.Context
import app.ui.colors.ColorPalette
import gradients.GradientSource

/**
 * The fill of a route point icon: the primary colour for the pickup, the secondary colour for
 * stops and destinations.
 */
enum class IconStyle : GradientSource {
    PRIMARY {
        override fun colors(context: Context): IntArray {
            val color = ColorPalette.getInstance(context).getPrimaryColorId()
            return intArrayOf(color, color)
        }
    },
    SECONDARY {
        override fun colors(context: Context): IntArray {
            val color = ColorPalette.getInstance(context).getSecondaryColorId()
            return intArrayOf(color, color)
        }
    },
}
