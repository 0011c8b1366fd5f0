/*
 * An abstract FrameLayout-based text field that inflates its design layout, reads its XML
 * attributes and then changes its inner views only through four ActionQueues: text, assistive, top
 * hint and error. Each public setter wraps its argument in a small action object and passes it to
 * the matching queue's perform. The getters read back through the text queue's view and return
 * null when that queue has no view.
 */
package app.textfield

import com.lanviren.taxi.design.R
import app.core2.ActionQueue
import styles.Styleable
import app.dispatch.TaggedDispatcher
import app.platform.compat.EditTextFlagSetter
import app.platform.compat.InputFilterSetter
import app.platform.compat.TextFieldStringSetter
import app.platform.compat.ViewActionFunction
import app.screen.bindings.ViewInflater
import android.content.Context
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import com.lanviren.taxi.design.customviews.textfield.TextFieldLayout

abstract class BaseTextField(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    val extras = mutableMapOf<Any, Any>()
    val assistiveQueue = ActionQueue<EditText>(3)
    val textQueue = ActionQueue<EditText>(3)
    val topHintQueue = ActionQueue<TextFieldLayout>(3)
    val errorQueue = ActionQueue<TextFieldLayout>(3)

    val filters: Array<out InputFilter>?
        get() {
            // The cast is to a nullable EditText, so a queue without a view yields null filters
            // rather than an exception.
            val value = textQueue.view as EditText?
            return value?.filters
        }

    init {
        // This converts 66 dp to pixels and truncates the result. At density 2.0 the minimum
        // height is 132 px.
        val minimumHeight = (resources.displayMetrics.density * 66 * 1.0F).toInt()
        setMinimumHeight(minimumHeight)
        ViewInflater(context).inflate(R.layout.design_textfield, this@BaseTextField, TaggedDispatcher(this@BaseTextField, 26))
        // Attributes are read by index from Styleable.TextField. Absent values fall back to -1,
        // null or false, which EditTextConfigurer treats as leave-unchanged, except singleLine,
        // which it always applies.
        context.obtainStyledAttributes(attrs, Styleable.TextField, 0, 0).apply {
            val inputType = getInt(4, -1)
            val digits = getString(3)
            val maxLength = getInt(2, -1)
            val singleLine = getBoolean(1, false)
            val maxLines = getInt(0, -1)
            // All values are copied into locals first, so recycling here leaves the configurer
            // holding only plain values.
            recycle()
            textQueue.perform(EditTextConfigurer(inputType, digits, maxLength, maxLines, singleLine))
        }
        // Placeholder background shown in the layout editor
        if (isInEditMode) {
            val shapeDrawable1 = ShapeDrawable(RectShape()).apply {
                paint.color = Color.argb(255, 230, 230, 230)
                paint.style = Paint.Style.FILL
            }
            val shapeDrawable2 = ShapeDrawable(RectShape()).apply {
                paint.color = Color.GRAY
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 3.0F
                // Dashes and gaps of 15 px each outline the bounds in grey over the light fill.
                paint.pathEffect = DashPathEffect(floatArrayOf(15.0F, 15.0F), 0.0F)
            }
            val drawable: Drawable = LayerDrawable(arrayOf(shapeDrawable1, shapeDrawable2))
            background = drawable
        }
        // These are handed to textQueue after the XML-derived configurer, so the decimal input
        // type and the digit key listener come later in the queue than any inputType or digits
        // read from XML.
        textQueue.perform(NumericInputSetter.DECIMAL_INPUT_TYPE)
        textQueue.perform(NumericInputSetter.DECIMAL_DIGITS)
    }

    fun setEditTextHintText(hint: String?) {
        val fieldStringSetter = TextFieldStringSetter(hint.orEmpty(), 9)
        textQueue.perform(fieldStringSetter)
    }

    override fun setEnabled(enabled: Boolean) {
        val flagSetter = EditTextFlagSetter(enabled, 4)
        textQueue.perform(flagSetter)
    }

    fun setErrorText(text: String?, showError: Boolean) {
        val errorStateUpdater = ErrorStateUpdater(text, showError)
        errorQueue.perform(errorStateUpdater)
        // For null or empty text, only the layout flags change and the assistive string keeps its
        // old value. With null, ErrorStateUpdater turns off both error and assistive visibility.
        if (text.isNullOrEmpty()) {
            return
        }
        val fieldStringSetter = TextFieldStringSetter(text, 8)
        assistiveQueue.perform(fieldStringSetter)
    }

    fun setFilters(filters: Array<out InputFilter>?) {
        // A null argument becomes an empty array, so the setter never receives null.
        val setter = InputFilterSetter(filters ?: emptyArray(), 2)
        textQueue.perform(setter)
    }

    fun setPasswordType(isPassword: Boolean) {
        val flagSetter = EditTextFlagSetter(isPassword, 5)
        textQueue.perform(flagSetter)
    }

    fun setTopHintText(hint: String?) {
        val fieldStringSetter = TextFieldStringSetter(hint.orEmpty(), 10)
        topHintQueue.perform(fieldStringSetter)
    }

    /**
     * The getter returns a String copy of the editable, or null when the queue has no view. Writes
     * go through ViewActionFunction like the other setters.
     */
    var text: String?
        get() = (textQueue.view as EditText?)?.text?.toString()
        set(value) {
            textQueue.perform(ViewActionFunction(3, this, value))
        }

    companion object {
        const val defaultFlags = 0
    }
}
