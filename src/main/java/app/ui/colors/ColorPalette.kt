package app.ui.colors

import android.content.Context
import android.content.res.Configuration
import app.encode.MultiTypeHolder
import app.support2.ThemeProvider

class ColorPalette(ctx: Context) {

    companion object {
        @Volatile
        var instance: ColorPalette? = null
        /**
         * The shared provider that the getters call to obtain a palette for a given context.
         */
        val colorSource: ThemeProvider = ThemeProvider(2)
        /**
         * Any non-null override takes the place of the resource-based value in every getter below.
         */
        var overrideLightPalette: MultiTypeHolder? = null
        var overrideDarkPalette: MultiTypeHolder? = null
        var overridePrimaryColorId: Int? = null
        var overrideSecondaryColorId: Int? = null
        var isNightMode: Boolean = false

        /**
         * The shared palette: built from the first context that asks for it and kept in instance
         * from then on.
         */
        @JvmStatic
        fun getInstance(ctx: Context): ColorPalette =
            instance ?: synchronized(this) {
                instance ?: ColorPalette(ctx).also { instance = it }
            }

        /**
         * The palette the drawing effects take their colors from; the same shared instance.
         */
        @JvmStatic
        fun getColorSource(ctx: Context): ColorPalette = getInstance(ctx)

        /**
         * The shared palette for the given context; the screens read their gradient colours from
         * it.
         */
        @JvmStatic
        fun of(ctx: Context): ColorPalette = getInstance(ctx)
    }

    /**
     * This is captured once at construction, so a later uiMode change does not reach it.
     */
    var isDark: Boolean = (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    @JvmField
    val lightPalette: ColorArray = ColorArray(
        ctx,
        2131100500,
        2131100501,
        2131100502,
        2131100503,
        2131100504,
    )

    @JvmField
    val darkPalette: ColorArray = ColorArray(
        ctx,
        2131100521,
        2131100522,
        2131100523,
        2131100524,
        2131100525,
    )

    val primaryColorResource: ColorResource = ColorResource(ctx, 2131099764)
    val secondaryColorResource: ColorResource = ColorResource(ctx, 2131099765)

    /**
     * Ten entries cover indices 0 to 9; the ThemeColors getters use 0 to 8, the drawn lines and
     * placeholders 9.
     */
    val textColors: ColorArray = ColorArray(
        ctx,
        2131100589,
        2131100590,
        2131100591,
        2131100592,
        2131100593,
        2131100594,
        2131100595,
        2131100596,
        2131100597,
        2131100598,
    )

    val accentColorResource: ColorResource = ColorResource(ctx, 2131100598)
    val errorColorResource: ColorResource = ColorResource(ctx, 2131100599)
    val strokeColorResource: ColorResource = ColorResource(ctx, 2131099678)
    val hintColorResource: ColorResource = ColorResource(ctx, 2131099676)
    val disabledColorResource: ColorResource = ColorResource(ctx, 2131099677)
    val shadowColorResource: ColorResource = ColorResource(ctx, 2131099673)


    /**
     * An override replaces the resolved color for every later caller until it is set back to null.
     */
    fun getPrimaryColorId(): Int = overridePrimaryColorId ?: primaryColorResource.color

    fun getSecondaryColorId(): Int = overrideSecondaryColorId ?: secondaryColorResource.color

    fun getLightPalette(): MultiTypeHolder = overrideLightPalette ?: lightPalette

    fun getDarkPalette(): MultiTypeHolder = overrideDarkPalette ?: darkPalette

    /** The shades of the primary colour: the dark palette, or its override. */
    val primaryColors: MultiTypeHolder
        get() = getDarkPalette()
}
