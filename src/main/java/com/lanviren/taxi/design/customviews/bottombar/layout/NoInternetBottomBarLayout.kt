/*
 * Shows a no-internet bar whose label and optional action fade in after range milliseconds and
 * fade out at once, each over duration milliseconds. setAction decides whether the action is
 * shown, and setRange and setStep fade the action only while it is visible. The action's
 * visibility must therefore be set before those calls for it to fade with the label.
 */
package com.lanviren.taxi.design.customviews.bottombar.layout

import app.bottombar2.BottomBarActionClickListener
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.ui.bottombar.ValueBarLayout
import com.lanviren.taxi.design.R

class NoInternetBottomBarLayout(context: Context, attrs: AttributeSet?) : ValueBarLayout(context, attrs) {

    /**
     * Resolved on first use; !! throws if the inflated layout lacks label_text_view.
     */
    private val textViewHolder = lazy { findViewById<TextView>(R.id.label_text_view)!! }
    private val textView get() = textViewHolder.value

    private val actionViewHolder = lazy { findViewById<TextView>(R.id.action_view)!! }
    private val actionView get() = actionViewHolder.value

    override fun setRange(range: Int, duration: Int) {
        textView.alpha = 0f
        textView.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(range.toLong()).start()
        if (actionView.visibility == View.VISIBLE) {
            actionView.alpha = 0f
            actionView.animate().alpha(1f)
                .setDuration(duration.toLong())
                .setStartDelay(range.toLong())
                .start()
        }
    }

    override fun setStep(duration: Int) {
        textView.alpha = 1f
        textView.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(0).start()
        if (actionView.visibility == View.VISIBLE) {
            actionView.alpha = 1f
            actionView.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(0).start()
        }
    }

    fun setAction(actionText: CharSequence?, actionListener: BottomBarActionClickListener?) {
        // Null or empty text hides the action and removes its click handler. Any other text shows
        // the action, and with a null listener a click does nothing.
        if (!TextUtils.isEmpty(actionText)) {
            actionView.visibility = View.VISIBLE
            actionView.text = actionText
            actionView.setOnClickListener { actionListener?.onClick(it) }
        } else {
            actionView.visibility = View.GONE
            actionView.setOnClickListener(null)
        }
    }

    fun setText(text: String) {
        textView.text = text
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
