/*
 * IndicatorImageView that starts tinted with the primary color of ColorHolder.DEFAULT_VALUE; the
 * setTint overloads replace that tint with a single color or a full state list, e.g. one with
 * pressed or disabled colors.
 */
package com.lanviren.taxi.design.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import app.ui.colors.ColorHolder
import app.platform.compat.IndicatorImageView
import app.util2.CommonUtils as TintUtils

class ImageViewForTextButton
    constructor(context: Context, attrs: AttributeSet?) :
        IndicatorImageView(context, attrs, 0) {

    init {
        TintUtils.setImageTintList(this, ColorHolder.DEFAULT_VALUE.getPrimaryColor(context))
    }

    public fun setTint(color: Int) {
        TintUtils.setImageTintList(this, ColorStateList.valueOf(color))
    }

    public fun setTint(colorStateList: ColorStateList) {
        TintUtils.setImageTintList(this, colorStateList)
    }
}
