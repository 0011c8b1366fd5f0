/*
 * Wraps a field row as a TextValueView whose viewType, fixed by the constructor used, decides
 * where text and values go. Types 0 to 4 write straight into the inner TextView, other types fall
 * back to the superclass, and type 5 also shows or hides the inner view along with its own
 * visibility. The four-argument constructor also tints its icon and text from the shared palette
 * according to night mode.
 */
package app.ui.views

import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.colors.ColorPalette
import app.ui.colors.ColorStateListBuilder
import app.ui.colors.paletteFor
import app.util2.CommonUtils
import app.widget.TextValueView

class FieldViewHolder : TextValueView {
    val viewType: Int
    val textView: View?

    constructor(activity: Activity, id: Int) : super(
        activity, when (id) {
            3 -> 2131361883
            4 -> 2131362526
            else -> 2131362859
        }
    ) {
        viewType = id
        textView = when (id) {
            3 -> view.findViewById<View>(2131362139) as TextView
            4 -> view.findViewById<View>(2131362528) as TextView
            else -> view.findViewById<View>(2131362858) as TextView
        }
    }

    override fun setText2(text: String?) {
        when (viewType) {
            0, 1, 2, 3, 4 -> (textView as TextView).setText(text)
            else -> super.setText2(text)
        }
    }

    override fun setValue(value: Any?) {
        when (viewType) {
            // The value is cast to String?, so any other type throws ClassCastException for types
            // 0 to 4.
            0, 1, 2, 3, 4 -> setText2(value as String?)
            else -> super.setValue(value)
        }
    }

    override fun setVisible(value: Boolean) {
        when (viewType) {
            5 -> {
                super.setVisible(value)
                // The !! throws if the type 5 constructor's lookup found no inner view.
                textView!!.visibility = if (value) View.VISIBLE else View.GONE
            }
            else -> super.setVisible(value)
        }
    }

    constructor(view: View) : super(view, 2131361971) {
        viewType = 5
        textView = view.findViewById(2131361970)
    }

    constructor(
        itemView: View,
        id: Int,
        iconId: Int,
        textId: Int
    ) : super(itemView.findViewById(id)!!) {
        viewType = 2
        val imageView = itemView.findViewById<View>(iconId) as ImageView
        textView = itemView.findViewById<View>(textId) as TextView
        val theme = view.context
        val palette = ColorPalette.colorSource.paletteFor(theme)
        val isDark = (theme.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val colors = palette.textColors
        val imageTintBuilder = ColorStateListBuilder(0)
        // In dark mode both lists draw on textColors; in light mode they draw on the dark palette
        // or its override, with the secondary color as the text's last entry.
        imageTintBuilder.addStateSpec(if (isDark) colors.getColorAt(4) else palette.getDarkPalette().getColorAt(1), false)
        imageTintBuilder.addStateSpec(if (isDark) colors.getColorAt(6) else palette.getDarkPalette().getColorAt(4))
        val imageTintList = imageTintBuilder.build() as ColorStateList
        CommonUtils.setImageTintList(imageView, imageTintList)
        val textColorBuilder = ColorStateListBuilder(0)
        textColorBuilder.addStateSpec(if (isDark) colors.getColorAt(4) else palette.getDarkPalette().getColorAt(1), false)
        textColorBuilder.addStateSpec(if (isDark) colors.getColorAt(8) else palette.getSecondaryColorId())
        val textColor = textColorBuilder.build() as ColorStateList
        (textView as TextView).setTextColor(textColor)
    }

    constructor(parent: ViewGroup) : super(parent, 2131362137) {
        viewType = 1
        textView = view.findViewById<TextView>(2131362139)
    }
}
