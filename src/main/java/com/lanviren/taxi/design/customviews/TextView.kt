/*
 * Applies a text color chosen from styled attributes, preferring the night attribute when the
 * system is in night mode and falling back to the regular one.
 */
package com.lanviren.taxi.design.customviews

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import styles.Styleable

import themes.colorFromAttr

class TextView : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (attrs != null) {
            val theme = context.theme
            theme?.let {
                val typedArray = it.obtainStyledAttributes(
                    attrs,
                    Styleable.textView,
                    0, 0
                )
                typedArray?.let {

                    try {

                        // Masking keeps only the night bits of uiMode before the comparison.
                        val uiMode =
                            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

                        var res = 0

                        // The night color wins in night mode; the regular color is the fallback
                        if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                            res = it.getInteger(1, 0)
                        }

                        // Example: in night mode with the night attribute unset, res is still 0
                        // here, so the regular attribute is read. Outside night mode the regular
                        // attribute is always read.
                        if (res == 0) {
                            res = it.getInteger(0, 0)
                        }

                        // When both attributes are absent, the inherited text color is left
                        // unchanged.
                        if (res != 0) {
                            setTextColor(context.colorFromAttr(res))
                        }
                    } finally {
                        // Recycled in finally so the array is released even if reading throws.
                        it.recycle()
                    }

                }
            }
        }
    }
}
