/*
 * Shows a message bar that slides in from below and back out, with a success or error background
 * and a text label. The slide-in waits range milliseconds, and the slide-out starts at once; both
 * run over duration milliseconds.
 */
package com.lanviren.taxi.design.customviews.bottombar.layout

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.bottombar.ValueBarLayout
import com.lanviren.taxi.design.R

class MessageBottomBarLayout(context: Context, attrs: AttributeSet?) : ValueBarLayout(context, attrs) {

    /**
     * Looked up on first use, after inflation; the !! throws if the layout lacks
     * message_text_view.
     */
    private val textViewHolder = lazy { findViewById<AppCompatTextView>(R.id.message_text_view)!! }
    private val textView get() = textViewHolder.value

    override fun setRange(range: Int, duration: Int) {
        // The bar starts one full height below its place, so with height 48 it slides up 48
        // pixels.
        translationY = height.toFloat()
        animate().translationY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(duration.toLong())
            .startDelay = range.toLong()
    }

    override fun setStep(duration: Int) {
        translationY = 0f
        animate().translationY(height.toFloat())
            .setInterpolator(DecelerateInterpolator())
            .setDuration(duration.toLong())
            .setStartDelay(0)
            .start()
    }

    fun setSuccess(success: Boolean) {
        setBackgroundColor(ContextCompat.getColor(context, if (success) R.color.colorSuccess else R.color.colorError))
    }

    fun setText(text: String?) {
        textView.text = text
    }

}
