/*
 * Shows a progress bar whose label and InfinityProgress view fade in together after range
 * milliseconds. Both fade out together at once, and each fade runs over duration milliseconds.
 */
package com.lanviren.taxi.design.customviews.bottombar.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.ui.bottombar.ValueBarLayout
import com.lanviren.taxi.design.R
import com.lanviren.taxi.design.customviews.InfinityProgress

class ProgressBottomBarLayout(context: Context, attrs: AttributeSet?) : ValueBarLayout(context, attrs) {

    private val textViewHolder = lazy { findViewById<TextView>(R.id.label_text_view)!! }
    private val textView get() = textViewHolder.value

    /**
     * Looked up lazily on first access; !! throws if progress_view is missing from the layout.
     */
    private val progressViewHolder = lazy { findViewById<InfinityProgress>(R.id.progress_view)!! }
    private val progressView get() = progressViewHolder.value

    override fun setRange(range: Int, duration: Int) {
        // Alpha is set first, so the fade starts from fully hidden whatever alpha the view had.
        textView.alpha = 0f
        textView.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(range.toLong()).start()
        progressView.alpha = 0f
        progressView.animate().alpha(1f)
            .setDuration(duration.toLong())
            .setStartDelay(range.toLong())
            .start()
    }

    override fun setStep(duration: Int) {
        // Setting alpha to 1 first makes the fade-out start from fully shown.
        textView.alpha = 1f
        textView.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(0).start()
        progressView.alpha = 1f
        progressView.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(0).start()
    }

    fun setText(text: String) {
        textView.text = text
    }
}
