package com.lanviren.taxi.design.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button with a main text and, under it, a details text; the details line is shown only while
 * it has text.
 */
class DetailsButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val mainTextView = AppCompatTextView(context)
    private val detailsTextView = AppCompatTextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        addView(mainTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(detailsTextView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        detailsTextView.visibility = View.GONE
        // The main text a layout gives it (android:text), until its presenter sets one.
        val given = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        mainTextView.text = given.getText(0)
        given.recycle()
    }

    fun setMainText(text: String?) {
        mainTextView.text = text
    }

    fun setDetailsText(text: String?) {
        detailsTextView.text = text
        detailsTextView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
