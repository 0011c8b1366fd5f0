package app.theme

import android.content.Context
import app.encode.MultiTypeHolder
import app.ui.colors.ColorPalette

/**
 * The palettes that a signed colour index picks from (see app.compat2.resolveColorIndex): the
 * positive and negative palettes hold the base colour at 0 and five shades at 1 to 5; the
 * extended palette holds the nine text colours at 1 to 9. Built on the shared ColorPalette.
 */
class ThemeColors private constructor(private val colors: ColorPalette) {

    companion object {
        @Volatile
        private var instance: ThemeColors? = null

        @JvmStatic
        fun getInstance(ctx: Context): ThemeColors =
            instance ?: synchronized(this) {
                instance ?: ThemeColors(ColorPalette.getInstance(ctx)).also { instance = it }
            }
    }

    fun positivePalette(): MultiTypeHolder =
        MultiTypeHolder(positiveEdgeColor(), *(colors.getLightPalette().payload as IntArray))

    fun negativePalette(): MultiTypeHolder =
        MultiTypeHolder(negativeEdgeColor(), *(colors.getDarkPalette().payload as IntArray))

    fun positiveEdgeColor(): Int = colors.getPrimaryColorId()

    fun negativeEdgeColor(): Int = colors.getSecondaryColorId()

    val extendedPalette: MultiTypeHolder
        get() = MultiTypeHolder(colors.accentColorResource.color, *(colors.textColors.payload as IntArray))
}
