package app.ui.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import app.ui.colors.ColorPalette

/**
 * The ends of a route as the map draws them: each kind has its own colour for its dot and for the
 * label under it.
 */
enum class WaypointKind {
    PICKUP,
    DROPOFF;

    /** The pickup takes the primary colour, the drop-off the accent colour. */
    fun iconColor(context: Context): Int {
        val palette = ColorPalette.getInstance(context)
        return when (this) {
            PICKUP -> palette.getPrimaryColorId()
            DROPOFF -> palette.accentColorResource.color
        }
    }

    /** The label is written in the waypoint's own colour. */
    fun textColor(context: Context): Int = iconColor(context)

    /**
     * A dot in the icon colour with a white ring; [sizeRes] is a dimension giving the dot's
     * radius, and the ring is half of it wide.
     */
    fun waypointDrawable(context: Context, sizeRes: Int): LayerDrawable {
        val radius = context.resources.getDimensionPixelSize(sizeRes)
        val dot = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setSize(radius * 2, radius * 2)
            setColor(iconColor(context))
            setStroke(radius / 2, Color.WHITE)
        }
        return LayerDrawable(arrayOf<Drawable>(dot))
    }
}
