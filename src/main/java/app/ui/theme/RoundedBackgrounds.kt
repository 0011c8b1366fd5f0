/*
 * Builds a rectangle background whose fill is a color state list made from palette primary entries
 * 4 and 2, with optional corner radii. The filled shape is then passed to a second builder, whose
 * result is returned as the Drawable.
 */
package app.ui.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.ui.colors.ColorPalette
import app.ui.colors.ColorStateListBuilder

object RoundedBackgrounds {

    @JvmStatic
    public fun createRoundedBackground(
        ctx: Context,
        fs: FloatArray?
    ): Drawable {
        val pressed = GradientDrawable()
        pressed.shape = GradientDrawable.RECTANGLE

        val colorState = ColorStateListBuilder(0)
        // Primary entry 4 is added with a false flag and entry 2 without one; the result must be a
        // ColorStateList, or the cast throws.
        colorState.addStateSpec(
            ColorPalette.getInstance(ctx).primaryColors.colorAt(4),
            false
        )
        colorState.addStateSpec(
            ColorPalette.getInstance(ctx).primaryColors.colorAt(2)
        )
        pressed.setColor(colorState.build() as ColorStateList)
        // GradientDrawable expects eight values, an x and y radius for each corner; null keeps
        // square corners.
        if (fs != null) {
            pressed.cornerRadii = fs
        }

        val disabledState = ColorStateListBuilder(1)

        disabledState.addStateSpec(pressed)

        return disabledState.build() as Drawable
    }
}
