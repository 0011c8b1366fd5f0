package app.drawables

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.lanviren.taxi.passenger.R

/**
 * Background of a dropdown button: a rounded rectangle outlined in the accent colour, filled with
 * a light shade of it while pressed or selected (open).
 */
fun Context.createDropdownBackground(): Drawable {
    val accent = ContextCompat.getColor(this, R.color.colorAccent)
    val radius = resources.getDimension(R.dimen.cornerRadius)
    val stroke = (resources.displayMetrics.density + 0.5f).toInt()
    fun shape(fill: Int) = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radius
        setColor(fill)
        setStroke(stroke, accent)
    }
    val shade = ColorUtils.setAlphaComponent(accent, 0x33)
    return StateListDrawable().apply {
        addState(intArrayOf(android.R.attr.state_pressed), shape(shade))
        addState(intArrayOf(android.R.attr.state_selected), shape(shade))
        addState(intArrayOf(), shape(0))
    }
}
