/*
 * Text widget that also shows message styles by switching the text appearance. styleType is fixed
 * at construction and picks which table maps a MessageStyle to a style resource.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.TextView
import app.widget.TextViewWidget
import ui.contract.MessageStyle as MessageType
import ui.contract.MessageView

class TextStyleViewHolder(parent: View, id: Int, private val styleType: Int) : TextViewWidget(parent, id),
    MessageView {

    private val context = parent.context

    /**
     * With styleType 0, SUCCESS gets the colored subtitle and every other style the plain
     * subtitle. With 1 the result is always 0. With 2 or any other value, ordinals 0 and 1 map to
     * SmallInfo and 2 to SmallWarning, and higher ordinals throw NoWhenBranchMatchedException.
     */
    fun styleToResId(style: MessageType) = when (styleType) {
        0 -> {
            when (style) {
                MessageType.SUCCESS -> R.style.TextAppearance_Colored_SubtitleMedium
                else -> R.style.TextAppearance_SubtitleMedium
            }
        }
        1 -> 0
        2 -> {
            when (style.ordinal) {
                0, 1 -> R.style.TextAppearance_SmallInfo
                2 -> R.style.TextAppearance_SmallWarning
                else -> throw NoWhenBranchMatchedException()
            }
        }
        else -> {
            when (style.ordinal) {
                0, 1 -> R.style.TextAppearance_SmallInfo
                2 -> R.style.TextAppearance_SmallWarning
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * A null type leaves the current appearance unchanged.
     */
    override fun showMessage(type: MessageType?) {
        if (type != null) {
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT < 23) {
                (view as TextView).setTextAppearance(context, styleToResId(type))
            } else {
                (view as TextView).setTextAppearance(styleToResId(type))
            }
        }
    }

    /** The text and the style again, under the names the payment list's rows set them by. */
    fun setText2(text: String?) = showText(text)

    fun setStyle(style: MessageType?) = showMessage(style)
}
