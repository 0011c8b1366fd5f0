/*
 * Text view that parses every string passed to setText as HTML and shows the resulting spans,
 * using htmlToSpannedDefault from API 24 onward and the deprecated Html.fromHtml on older
 * releases.
 */
package com.lanviren.taxi.design.customviews

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView
import platform.htmlToSpannedDefault

class HtmlTextView(context: Context, attrs: AttributeSet?) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs, 0) {

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                text.toString().htmlToSpannedDefault()
            else
                @Suppress("DEPRECATION") Html.fromHtml(text.toString()),
            type
        )
    }
}
