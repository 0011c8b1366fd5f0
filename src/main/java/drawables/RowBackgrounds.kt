package drawables

import android.content.Context
import android.graphics.drawable.GradientDrawable
import compat.resolveThemeColor

/**
 * Backgrounds of list rows: rounded rectangles whose corner radius is read once from resources.
 */
object RowBackgrounds {

    /** The rows' corner radius in pixels, null until first read. */
    @JvmStatic
    var cornerRadius: Float? = null

    /** A plain row background: the theme's background colour with rounded corners. */
    @JvmStatic
    fun create(context: Context): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(context.resolveThemeColor(android.R.attr.colorBackground))
        var radius = cornerRadius
        if (radius == null) {
            radius = context.resources.getDimension(2131165280)
            cornerRadius = radius
        }
        drawable.cornerRadius = radius
        return drawable
    }
}
