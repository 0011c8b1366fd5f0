package com.lanviren.taxi.design.customviews

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import app.platform.compat.FieldTextWatcher
import com.lanviren.taxi.design.R

/**
 * An edit text with a clear icon at its end: the icon shows while the field is focused and holds
 * text, and a tap on it empties the field.
 */
open class ClearableEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    var clearIconVisible: Boolean = false
        private set

    private val clearIcon: Drawable? =
        AppCompatResources.getDrawable(context, R.drawable.ic_clear_text)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

    init {
        addTextChangedListener(FieldTextWatcher(this, 0))
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon(this, focused && !text.isNullOrEmpty())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = clearIcon
        if (clearIconVisible && icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingRight - icon.intrinsicWidth
        ) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }

    companion object {

        /** Shows or hides the clear icon of [view] at the end of the field. */
        @JvmStatic
        fun updateClearIcon(view: ClearableEditText, visible: Boolean) {
            view.clearIconVisible = visible
            val drawables = view.compoundDrawables
            view.setCompoundDrawables(drawables[0], drawables[1], if (visible) view.clearIcon else null, drawables[3])
        }
    }
}
