/*
 * Builds the ColorStateLists for the theme's color roles from the palette that
 * ColorPalette.colorSource gives for the context. Most getters first test the night bit of uiMode,
 * then add entries to a fresh ColorStateListBuilder of kind 0 and cast its build result to
 * ColorStateList. A ColorStateList uses the first entry whose states match, so entries added
 * earlier win over later ones that also match. Palette overrides set in ColorPalette's companion
 * reach these lists through getDarkPalette, getLightPalette and the color getters.
 */
package app.ui.colors

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import app.spans.SpanTarget
import app.support2.ThemeProvider

object ThemeColors : ColorHolder {
    val helper = SpanTarget(2)

    fun getPrimaryColor(ctx: Context): ColorStateList {
        // Masking keeps only the night bits: uiMode 0x21 (night yes, normal type) and 0x30 gives
        // 0x20, which equals UI_MODE_NIGHT_YES, so the dark branch runs; 0x11 gives 0x10 and the
        // light branch runs.
        val isDarkTheme = (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val colorSource = ColorPalette.colorSource
        val builder = if (isDarkTheme) {
            val builder = ColorStateListBuilder(0)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(4), false)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(8))
            builder
        } else {
            val builder = ColorStateListBuilder(0)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(5), false)
            // The light branch reads the dark palette's shades, or overrideDarkPalette when that
            // is set, for the selected entry and the one after it.
            builder.addStateSpec(colorSource.paletteFor(ctx).getDarkPalette().getColorAt(1), selected = true)
            builder.addStateSpec(colorSource.paletteFor(ctx).getDarkPalette().getColorAt(2))
            builder
        }
        return builder.build() as ColorStateList
    }

    fun getSecondaryColor(ctx: Context): ColorStateList {
        val isDarkTheme = (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val colorSource = ColorPalette.colorSource
        val builder = if (isDarkTheme) {
            val builder = ColorStateListBuilder(0)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(4), false)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(2), checked = true)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(8))
            builder
        } else {
            val builder = ColorStateListBuilder(0)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(5), false)
            // getSecondaryColorId returns a resolved color, overrideSecondaryColorId if set, not a
            // resource id, so it goes in as a color value.
            builder.addStateSpec(colorSource.paletteFor(ctx).getSecondaryColorId(), checked = true)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(1))
            builder
        }
        return builder.build() as ColorStateList
    }

    fun getTertiaryColor(ctx: Context): ColorStateList {
        // Has no night-mode test: both modes get the same two entries, light palette index 2
        // first, then the primary color or its override.
        val colorSource = ColorPalette.colorSource
        val builder = ColorStateListBuilder(0)
        builder.addStateSpec(colorSource.paletteFor(ctx).getLightPalette().getColorAt(2), false)
        builder.addStateSpec(colorSource.paletteFor(ctx).getPrimaryColorId())
        return builder.build() as ColorStateList
    }

    fun getSurfaceColor(ctx: Context): ColorStateList {
        val isDarkTheme = (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val colorSource = ColorPalette.colorSource
        val builder = if (isDarkTheme) {
            val builder = ColorStateListBuilder(0)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(5), false)
            // Adds the hint color under the given state attribute; it sits between the flagged
            // entry and the textColors one, so it outranks the latter when both match.
            builder.addStateArray(
                colorSource.paletteFor(ctx).hintColorResource.color,
                2130969742
            )
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(8))
            builder
        } else {
            val builder = ColorStateListBuilder(0)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(6), false)
            builder.addStateArray(
                colorSource.paletteFor(ctx).hintColorResource.color,
                2130969742
            )
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(1))
            builder
        }
        return builder.build() as ColorStateList
    }

    fun getBorderColor(ctx: Context): ColorStateList {
        val isDarkTheme = (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val colorSource = ColorPalette.colorSource
        val builder = if (isDarkTheme) {
            val builder = ColorStateListBuilder(0)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(5), false)
            builder.addStateArray(
                colorSource.paletteFor(ctx).hintColorResource.color,
                2130969742, 2130969746
            )
            // Added after the hint entry, so when both match the hint color is the one used.
            builder.addStateSpec(colorSource.paletteFor(ctx).getLightPalette().getColorAt(2), pressed = true)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(6))
            builder
        } else {
            // Light mode swaps textColors indices 5 and 6 relative to the dark branch: 6 for the
            // flagged entry, 5 for the last.
            val builder = ColorStateListBuilder(0)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(6), false)
            builder.addStateArray(
                colorSource.paletteFor(ctx).hintColorResource.color,
                2130969742, 2130969746
            )
            builder.addStateSpec(colorSource.paletteFor(ctx).getLightPalette().getColorAt(2), pressed = true)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(5))
            builder
        }
        return builder.build() as ColorStateList
    }

    /**
     * Same as the two ends of getSurfaceColor without the hint-color state entry: indices 5 and 8
     * in dark mode, 6 and 1 in light mode.
     */
    fun getHintColor(ctx: Context): ColorStateList {
        val isDarkTheme = (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val colorSource = ColorPalette.colorSource
        val builder = if (isDarkTheme) {
            val builder = ColorStateListBuilder(0)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(5), false)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(8))
            builder
        } else {
            val builder = ColorStateListBuilder(0)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(6), false)
            builder.addStateSpec(colorSource.paletteFor(ctx).textColors.getColorAt(1))
            builder
        }
        return builder.build() as ColorStateList
    }
}

/** The palette for the given context, as ThemeProvider.getColors gives it. */
fun ThemeProvider.paletteFor(context: Context): ColorPalette = getColors(context)
