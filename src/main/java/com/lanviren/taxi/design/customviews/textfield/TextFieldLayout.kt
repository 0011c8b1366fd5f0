/*
 * Styles the input field, floating label, assistive text and input container as each child is
 * inflated, choosing the styling by the child's type or id. The layout's drawable state is built
 * from the EditText's own state plus an error flag and a raised-label flag. Children other than
 * the EditText copy that state from this parent, so the container background follows focus, error
 * and content. Each change to the EditText's state runs the label and assistive text animators
 * again, and both animators are cancelled on detach. Touches anywhere on the layout are passed to
 * the EditText.
 */
package com.lanviren.taxi.design.customviews.textfield

import app.ui.colors.ColorHolder
import app.ui.colors.ColorStateListBuilder
import app.ui.colors.ColorPalette
import app.ui.colors.accent
import app.ui.colors.add
import app.ui.colors.addStates
import app.ui.colors.color
import app.ui.colors.colors
import app.ui.colors.hintColor
import app.ui.colors.hintTextColors
import app.ui.colors.neutral
import app.ui.colors.textPrimaryColor
import app.ui.colors.textSecondaryColor
import app.ui.colors.theme
import app.textfield.TextFieldAnimation

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.Interpolator
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.lanviren.taxi.design.R

import app.platform.compat.FieldTextWatcher

class TextFieldLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    companion object {
        /** The interpolator of the label and assistive text animations. */
        @JvmField
        val animationCompat: Interpolator = FastOutSlowInInterpolator()
    }

    /**
     * Set once, by addView, to the EditText child. While it is null, onCreateDrawableState falls
     * back to the default ViewGroup state.
     */
    var editText: EditText? = null
        private set

    /**
     * Assigned in addView when the child with the assistive text container id arrives. It stays
     * null if no such child exists.
     */
    var assistiveTextView: TextView? = null
    /**
     * Each animator gets its target view in addView, from the label child or the assistive text
     * child.
     */
    private val labelAnimator = TextFieldAnimation(this, 1)
    internal val assistiveTextAnimator = TextFieldAnimation(this, 0)

    init {
        // With this flag, a state change in the EditText calls childDrawableStateChanged here.
        // That handler runs the animators and refreshes this layout's state.
        setAddStatesFromChildren(true)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        when {
            child is EditText -> {
                // A second EditText makes check throw IllegalStateException before the child is
                // added.
                check(editText == null) { "EditText added second time to TextFieldLayout. Check layout" }
                editText = child.also {
                    val hintTextColor = ColorHolder.colorSource.hintTextColors(context)
                    it.setHintTextColor(hintTextColor)
                    it.setTextColor(ColorHolder.colorSource.hintColor(context))
                }
            }
            else -> {
                // The child takes its drawable state from this layout, so it sees state_error and
                // state_label_raised as built in onCreateDrawableState.
                child.isDuplicateParentStateEnabled = true
                when (child.id) {
                    R.id.textFieldLabel -> {
                        labelAnimator.view = child as TextView
                        (child as TextView).apply {
                            setTextColor(ColorHolder.colorSource.textPrimaryColor(this@TextFieldLayout.context))
                            // The top-left pivot keeps the label anchored at that corner while
                            // scaled. It starts at two thirds of its full size.
                            pivotX = 0f
                            pivotY = 0f
                            scaleX = 0.66666667f
                            scaleY = 0.66666667f
                        }
                    }
                    R.id.textFieldAssistiveTextContainer -> {
                        assistiveTextView = child as TextView
                        assistiveTextAnimator.view = child
                        (child as TextView).apply {
                            setTextColor(ColorHolder.colorSource.textSecondaryColor(this@TextFieldLayout.context))
                            addTextChangedListener(FieldTextWatcher(this@TextFieldLayout, 2))
                        }
                    }
                    R.id.textFieldInputContainer -> {
                        val errorColor = ContextCompat.getColor(context, R.color.drawable_action_disabled)
                        val disabledInputBackground = ColorDrawable(
                            ColorPalette.theme
                                .colors(context)
                                .neutral
                                .color(7)
                        )
                        val errorInputBackground = ColorDrawable(errorColor)
                        val focusedInputBackground = ColorDrawable(
                            ColorPalette.theme
                                .colors(context)
                                .accent()
                                .color(2)
                        )
                        val defaultInputBackground = ColorDrawable(
                            ColorPalette.theme
                                .colors(context)
                                .neutral
                                .color(5)
                        )
                        // A StateListDrawable uses the first entry whose states match, so the
                        // order sets the priority: disabled, then error, then focused. The
                        // stateless default matches anything and must stay last.
                        val inputBackground = ColorStateListBuilder(1)
                            .apply {
                                add(disabledInputBackground, enabled = false)
                                addStates(errorInputBackground, intArrayOf(R.attr.state_error))
                                add(focusedInputBackground, focused = true)
                                add(defaultInputBackground)
                            }.build() as StateListDrawable
                        // The new background shows at once while the old one fades out over 200
                        // ms.
                        inputBackground.setEnterFadeDuration(0)
                        inputBackground.setExitFadeDuration(200)
                        child.background = inputBackground
                    }
                }
            }
        }
        super.addView(child, index, params)
    }

    /**
     * Each flag setter refreshes the drawable state so children that duplicate it pick up the
     * change. The assistive flag also reruns its animator.
     */
    var showAssistiveText: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
            assistiveTextAnimator.animate(true)
        }

    var error: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    /**
     * Example: EditText state of two entries with error set gives three entries; if the field is
     * also focused, state_label_raised makes four, then extraSpace empty slots are appended.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val editText = editText ?: return super.onCreateDrawableState(extraSpace)

        val childEditTextState = editText.drawableState
        var drawableState = childEditTextState.copyOf()

        if (error) {
            drawableState = drawableState.copyOf(drawableState.size + 1)
            drawableState[drawableState.size - 1] = R.attr.state_error
        }

        // The label-raised state is added only when the EditText is focused or has text. An empty,
        // unfocused field gets just the copied state.
        if (!editText.isFocused && editText.text.isNullOrEmpty()) {
            return drawableState.copyOf(drawableState.size + extraSpace)
        }

        drawableState = drawableState.copyOf(drawableState.size + 1)
        drawableState[drawableState.size - 1] = R.attr.state_label_raised
        return drawableState.copyOf(drawableState.size + extraSpace)
    }

    /**
     * Cancels any running label or assistive text animation so nothing keeps animating a detached
     * view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (labelAnimator.animator as ViewPropertyAnimator?)?.cancel()
        (assistiveTextAnimator.animator as ViewPropertyAnimator?)?.cancel()
    }

    /**
     * Only the EditText's changes are handled. Changes reported by other children are ignored and
     * not passed to super.
     */
    override fun childDrawableStateChanged(child: View) {
        if (child == editText) {
            labelAnimator.animate(true)
            assistiveTextAnimator.animate(true)
            super.childDrawableStateChanged(child)
        }
    }

    /**
     * Refreshing each other child makes it copy this layout's new state, since it duplicates
     * parent state. The EditText is skipped because its state is the source.
     */
    override fun drawableStateChanged() {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // edit text is handled by childDrawableStateChanged which is
            // called by edit text
            if (view != editText) {
                view.refreshDrawableState()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On attach both animators run with false, while state changes pass true.
        labelAnimator.animate(false)
        assistiveTextAnimator.animate(false)
    }

    // just a simple hack to send taps properly directly to the edit text.
    // The touch event is moved to y = 0 and keeps its x, so taps in any place of the layout reach the EditText
    override fun onTouchEvent(event: MotionEvent): Boolean {
        event.offsetLocation(0f, -event.y)
        // With no EditText added, the event is reported as not handled.
        return editText?.onTouchEvent(event) ?: false
    }
}
