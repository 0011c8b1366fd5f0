/*
 * Image button that only adds a call to ClientFactory.configure with four true arguments when it
 * is constructed.
 */
package com.lanviren.taxi.design.customviews

import android.content.Context
import android.util.AttributeSet
import compat.ClientFactory

class IconButtonClassicAccentShadow(
    context: Context,
    attrs: AttributeSet?,
) : androidx.appcompat.widget.AppCompatImageButton(context, attrs) {

    init {
        ClientFactory.configure(this, true, true, true, true)
    }
}
