/*
 * Builds a chip from the image_text_chip layout, holding a container, a text label and an image.
 * Construction inflates the layout into this frame and colours the text with the default holder's
 * secondary colour. It then gives the image an oval background whose colour depends on view state
 * and on night mode, and finally sets the elevation.
 */
package com.lanviren.taxi.design.customviews.chip

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.colors.ColorHolder
import app.ui.colors.ColorPalette
import app.ui.colors.ColorStateListBuilder
import com.lanviren.taxi.design.R
import app.compat.CompatLog

class ImageTextChip(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    @JvmField
    val container: LinearLayout
    val textView: TextView
    val imageView: ImageView

    /** Whether the image is shown; the layout shows it until a holder hides it. */
    @JvmField
    var iconVisible: Boolean = true

    @JvmField
    var enabled: Boolean = true

    init {
        background = CompatLog.createDropdownBackground(context)

        // Inflating with this as root attaches the layout's views to the chip, so the lookups
        // below search its children.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.image_text_chip, this)

        container = layout.findViewById(R.id.container)!!
        textView = layout.findViewById(R.id.text_view)!!
        textView.setTextColor(
            ColorHolder.DEFAULT_VALUE.getSecondaryColor(context)
        )

        imageView = layout.findViewById(R.id.image_view)!!

        // Circular background behind the image, tinted by state and night mode
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.OVAL
        val theme = ColorHolder.DEFAULT_VALUE

        theme.helper.apply {
            // Night mode is read from the configuration once, at construction; this class does not
            // rebuild the tint list afterwards.
            val isDark = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            val providerZ = ColorPalette.colorSource

            // Specs go from disabled, to selected, to one with no state condition. In night mode
            // the disabled and plain colours are both textColors index 4. In day mode they are
            // index 7 and 6, with the selected colour taken from darkPalette.
            val tintList = if (isDark) {
                val builder = ColorStateListBuilder(0)
                builder.addStateSpec(providerZ.getColors(context).textColors.colorOf(4), enabled = false)
                builder.addStateSpec(providerZ.getColors(context).textColors.colorOf(7), selected = true)
                builder.addStateSpec(providerZ.getColors(context).textColors.colorOf(4))
                builder.build() as ColorStateList
            } else {
                val builder = ColorStateListBuilder(0)
                builder.addStateSpec(providerZ.getColors(context).textColors.colorOf(7), enabled = false)
                builder.addStateSpec(providerZ.getColors(context).darkPalette.colorOf(1), selected = true)
                builder.addStateSpec(providerZ.getColors(context).textColors.colorOf(6))
                builder.build() as ColorStateList
            }

            // GradientDrawable takes the state list as its fill, so the oval recolours as the
            // image view's state changes.
            shape.color = tintList
        }

        val vector = ColorStateListBuilder(1)
        vector.addStateSpec(
            LayerDrawable(arrayOf(
                shape
            ))
        )

        imageView.background = vector.build() as Drawable
        elevation = resources.getDimension(R.dimen.default_elevation)
    }
}
