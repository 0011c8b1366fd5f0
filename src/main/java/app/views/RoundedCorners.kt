package app.views

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Rounds the corners of the view's background that are asked for (top left, top right, bottom
 * right, bottom left) fully, to half the view's height, and leaves the others square, so that two
 * views side by side can look like one shape. The background keeps its colour.
 */
fun View.setFullyRounded(topLeft: Boolean, topRight: Boolean, bottomRight: Boolean, bottomLeft: Boolean) {
    val current = background
    val drawable = when (current) {
        is GradientDrawable -> current.mutate() as GradientDrawable
        is ColorDrawable -> GradientDrawable().apply { setColor(current.color) }
        else -> GradientDrawable().apply { setColor(0) }
    }
    // Path clamps a radius to half the shorter side, so a large radius gives a full half circle.
    val full = resources.displayMetrics.density * 1000f
    fun r(rounded: Boolean) = if (rounded) full else 0f
    drawable.shape = GradientDrawable.RECTANGLE
    drawable.cornerRadii = floatArrayOf(
        r(topLeft), r(topLeft),
        r(topRight), r(topRight),
        r(bottomRight), r(bottomRight),
        r(bottomLeft), r(bottomLeft)
    )
    background = drawable
}
