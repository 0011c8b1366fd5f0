package com.lanviren.taxi.design.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

import drawables.DrawableLoader

class TimeLine : ProgressBar {

    /**
     * The horizontal progress-bar style attribute is passed as the default style attribute so the
     * bar is drawn flat rather than as a spinner.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, android.R.attr.progressBarStyleHorizontal) {
        progressDrawable = DrawableLoader.getDrawable(getContext(), 2131231547)
    }
}
