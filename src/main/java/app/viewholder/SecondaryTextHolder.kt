/*
 * Menu row with a second text view that gets its rounded background in code while the holder is
 * built. The fill colour comes from the current colour palette and the corner radius from a
 * dimension resource.
 */
package app.viewholder

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import app.menu.StyledMenuEntry
import app.ui.colors.ColorPalette
import app.widget.TextViewWidget

class SecondaryTextHolder(itemView: View) : BaseItemHolder(itemView), StyledMenuEntry {
    val secondaryTextView: TextViewWidget

    init {
        val textView: TextView = itemView.requireViewById(2131362731)
        secondaryTextView = TextViewWidget(textView)
        val context = itemView.context
        // Rounded rectangle background tinted with the palette's stroke color
        textView.background = GradientDrawable().also {
            it.shape = GradientDrawable.RECTANGLE
            // The colour is read once here, so this background keeps it until the holder is
            // created again.
            it.setColor(ColorPalette.colorSource.getColors(context).strokeColorResource.color)
            val radius = context.resources.getDimension(2131166037)
            // setCornerRadii takes eight values, an x and a y radius for each of the four corners,
            // so filling all eight with one radius rounds every corner evenly.
            it.setCornerRadii(FloatArray(8) { radius })
        }
    }
}
