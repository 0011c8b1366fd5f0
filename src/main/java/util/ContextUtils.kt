package util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import com.lanviren.taxi.passenger.R

/**
 * Helpers that build things from a context's theme and resources.
 */
object ContextUtils {

    /**
     * Background of a card-like list row: a rectangle with rounded corners in the theme's surface
     * colour (white when the theme sets none). Each call builds a new drawable, so rows do not
     * share state.
     */
    @JvmStatic
    fun itemBackground(context: Context): Drawable {
        val value = TypedValue()
        val color = if (context.theme.resolveAttribute(com.google.android.material.R.attr.colorSurface, value, true)) {
            value.data
        } else {
            Color.WHITE
        }
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = context.resources.getDimension(R.dimen.cornerRadius)
            setColor(color)
        }
    }
}
