/*
 * A text view that requests a new layout on every text change, so its parent measures and places
 * it again for any new text.
 */
package com.lanviren.taxi.design.customviews.toolbar

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class AlwaysRelayoutTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)

        requestLayout()
    }
}
