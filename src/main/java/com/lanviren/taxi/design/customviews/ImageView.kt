/*
 * Image view that tints itself from a theme color attribute given in XML; setTint replaces that
 * tint with a fixed color.
 */
package com.lanviren.taxi.design.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.util.AttributeSet
import compat.resolveThemeColor
import styles.Styleable
import app.util2.CommonUtils as TintUtils

class ImageView(context: Context, attrs: AttributeSet?): androidx.appcompat.widget.AppCompatImageView(context, attrs) {
    init {
        if (attrs != null && context.theme != null) {
            val attributesSet = context.theme.obtainStyledAttributes(attrs, Styleable.ImageView, 0, 0)
            attributesSet?.run {
                try {
                    // In night mode index 1 wins when nonzero; otherwise, and always in day mode,
                    // index 0 is used, so night mode with index 1 unset falls back to index 0. The
                    // value is a theme attribute, resolved to a color below.
                    val colorAttr =
                            (if((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                                getInteger(1, 0)
                            } else {
                                0
                            }).takeIf { it != 0 }
                                    ?: getInteger(0, 0)

                 // Zero means neither attribute was set, so no tint is applied here.
                 if (colorAttr != 0) {
                        TintUtils.setImageTintList(this@ImageView, ColorStateList.valueOf(context.resolveThemeColor(colorAttr)))
                    }
                } finally {
                    recycle()
                }
            }
        }
    }

    public fun setTint(color: Int) {
        TintUtils.setImageTintList(this, ColorStateList.valueOf(color))
    }
}
