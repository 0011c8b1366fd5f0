/*
 * Horizontal button made of an icon and a label inflated from view_icon_button, both tinted with
 * the tertiary color of ColorHolder.DEFAULT_VALUE. XML attributes set the enabled state, text and
 * icon at construction, and setText and setIconImage change them later. Each change recomputes the
 * spacer's visibility, so the gap between icon and label appears only when both an icon drawable
 * and non-empty text are present.
 */
package com.lanviren.taxi.design.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.colors.ColorHolder
import com.lanviren.taxi.design.R
import compat.ClientFactory
import styles.Styleable
import app.util2.CommonUtils as TintUtils

class IconTextButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
): LinearLayout(context, attrs) {
    val iconView: AppCompatImageView
    private val textView: AppCompatTextView
    private val spacer: Space

    init {
        ClientFactory.configure(this, true, true, true, true)
        stateListAnimator = null

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated children directly to this layout, so the
        // lookups below find them.
        val view = inflater.inflate(R.layout.view_icon_button, this)

        iconView = view.findViewById(R.id.image_icon)!!
        textView = view.findViewById(R.id.text_text)!!
        spacer = view.findViewById(R.id.space_spacer)!!

        val colorHolder = ColorHolder.DEFAULT_VALUE
        TintUtils.setImageTintList(iconView, colorHolder.getTertiaryColor(context))
        textView.setTextColor(colorHolder.getTertiaryColor(context))

        gravity = Gravity.CENTER
        isFocusable = true

        val attributesSet = context.obtainStyledAttributes(attrs, Styleable.IconTextButton, 0, 0)
        // Styleable indices: 0 is the enabled flag with default true, 2 is the text, and the icon
        // comes from index 1, or from index 3 when index 1 is unset.
        isEnabled = attributesSet.getBoolean(0, true)
        setText(attributesSet.getString(2))
        setIconImage(attributesSet.getResourceId(1, -1).takeIf { it != -1 }
                ?: attributesSet.getResourceId(3, -1))
        updateVisibility()
        attributesSet.recycle()
    }

    private fun updateVisibility() {
        spacer.visibility = if(!textView.text.isNullOrEmpty() && iconView.drawable != null) View.VISIBLE else View.GONE
    }

    fun setIconImage(iconRes: Int) {
        iconView.run {
            // -1 is the no-icon value; it clears the drawable instead of loading a resource.
            if(iconRes != -1) setImageResource(iconRes) else setImageDrawable(null)
        }
        updateVisibility()
    }

    fun setText(text: String?) {
        textView.text = text
        updateVisibility()
    }
}
