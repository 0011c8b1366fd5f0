package com.lanviren.taxi.design.customviews

import android.content.Context
import android.util.AttributeSet
import app.views.setFullyRounded

/**
 * The accent text button of the classic style: its background is rounded at all four corners, as
 * [IconButtonClassicAccentShadow]'s is.
 */
class ButtonClassicAccentShadow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : androidx.appcompat.widget.AppCompatButton(context, attrs) {

    init {
        setFullyRounded(true, true, true, true)
    }
}
