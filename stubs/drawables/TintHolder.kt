// Stands in for a UI library's tinted drawable holder (library internals; origin not identified): a drawable wrapper with the tint entries it follows.
package drawables

import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import tinting.TintEntry

class TintHolder(drawable: Drawable) : DrawableWrapperCompat(drawable) {
    @JvmField
    val entries = ArrayList<TintEntry>()
}
