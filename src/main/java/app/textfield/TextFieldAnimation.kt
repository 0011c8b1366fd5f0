/*
 * Drives two views of a TextFieldLayout as an ExpandablePanel, chosen by mode. Mode 0 fades and
 * shifts the assistive text, and any other mode scales and shifts a view relative to the layout's
 * edit text. isMinimized derives the state from the layout. applyState sets the transform at once,
 * and animateTransition animates to it. Both take their target values from the two compute
 * methods.
 */
package app.textfield

import app.request.ExpandablePanel
import com.lanviren.taxi.design.customviews.textfield.TextFieldLayout
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator

class TextFieldAnimation(private val layout: TextFieldLayout, private val mode: Int) : ExpandablePanel(1) {

    override fun isMinimized(): Boolean {
        when (mode) {
            // Minimized exactly when the layout hides its assistive text.
            0 -> return !layout.showAssistiveText
            else -> {
                val editText = layout.editText
                // This returns false only for an existing, unfocused, empty edit text. A focused
                // field, a field with text, or a missing edit text all count as minimized.
                if (editText != null && !editText.isFocused()) {
                    val text = editText.getText()
                    if (text == null || text.length == 0) {
                        return false
                    }
                }
                return true
            }
        }
    }

    override fun applyState(view: View, minimized: Boolean) {
        when (mode) {
            0 -> {
                val result = computeHintTransform(minimized)
                val alpha = result.first
                val translationY = result.second
                view.setAlpha(alpha)
                view.setTranslationY(translationY)
                return
            }
            else -> {
                val result = computeEditTextTransform(minimized)
                val scale = result.first
                val translationY = result.second
                // Layout direction 1 is RTL, so the pivot sits on the right edge and scaling
                // shrinks toward it. Otherwise the pivot is 0, the left edge.
                val width = if (view.getLayoutDirection() == 1) view.getWidth().toFloat() else 0.0F
                view.setScaleX(scale)
                view.setScaleY(scale)
                view.setTranslationY(translationY)
                view.setPivotX(width)
                return
            }
        }
    }

    override fun animateTransition(view: View, animation: ViewPropertyAnimator, minimized: Boolean) {
        when (mode) {
            0 -> {
                val result = computeHintTransform(minimized)
                val alpha = result.first
                val translationY = result.second
                animation.alpha(alpha).translationY(translationY).setDuration(200L).setInterpolator(TextFieldLayout.animationCompat)
                return
            }
            else -> {
                val result = computeEditTextTransform(minimized)
                val scale = result.first
                val translationY = result.second
                val width = if (view.getLayoutDirection() == 1) view.getWidth().toFloat() else 0.0F
                // The pivot is not animated, so it is set directly before the scale animation
                // starts.
                view.setPivotX(width)
                animation.scaleX(scale).scaleY(scale).translationY(translationY).setDuration(167L).setInterpolator(TextFieldLayout.animationCompat)
                return
            }
        }
    }

    fun computeEditTextTransform(minimized: Boolean): Pair<Float, Float> {
        // Without an edit text, both values fall back to 0.
        val view = layout.editText ?: return 0.0F to 0.0F
        val scale = if (minimized) 0.6666667F else 1.0F
        var translation = 0.0f
        if (!minimized) {
            val baseTop = (view.top).toFloat()
            // Expanded, the target is the edit text's top plus its current translation. For
            // example, top 40 and translation 0 give scale 1 and translation 40, while minimized
            // gives 0.6666667 and 0.
            translation = view.translationY + baseTop
        }
        return Pair(scale, translation)
    }

    fun computeHintTransform(minimized: Boolean): Pair<Float, Float> {
        val view = layout.assistiveTextView ?: return 0.0F to 0.0F
        val alpha = if (minimized) 0.0f else 1.0f
        var translation = 0.0f
        if (minimized) {
            val params = view.layoutParams
            val mp = if (params is ViewGroup.MarginLayoutParams) params else null
            // A missing or non-margin params object counts as a 0 margin. With topMargin 12,
            // minimized gives alpha 0 and translation -12, and expanded gives alpha 1 and
            // translation 0.
            val marginTop = mp?.topMargin ?: 0
            translation = -marginTop.toFloat()
        }
        return Pair(alpha, translation)
    }
}
