package gradients

import android.content.Context
import app.ui.colors.ColorPalette

/**
 * The two gradients of the preorder confirmation picture: the picture itself runs from the
 * primary to the secondary colour, its background over the light shades.
 */
object PreorderGradients {

    @JvmField
    val picture: GradientSource = object : GradientSource {
        override fun colors(context: Context): IntArray {
            val palette = ColorPalette.getInstance(context)
            return intArrayOf(palette.getPrimaryColorId(), palette.getSecondaryColorId())
        }
    }

    @JvmField
    val pictureBackground: GradientSource = object : GradientSource {
        override fun colors(context: Context): IntArray {
            val palette = ColorPalette.getInstance(context).getLightPalette()
            return intArrayOf(palette.getColorAt(0), palette.getColorAt(2))
        }
    }
}
