/*
 * A code-entry widget: a hidden, fully transparent EditText holds the real text and takes keyboard
 * input, while a row of TextView cells shows one character each. Each text change goes through the
 * TextWatcher to updateCellTexts, which fills and clears the cells and then calls
 * updateCellStates. updateCellStates sets activated (error), selected (the next cell to type into)
 * and enabled on every cell, and the cells' state-list backgrounds redraw from those flags. The
 * codeLength setter adds or removes cells, keeps the spacing margins right, trims the text and
 * swaps the length filter. A touch release calls focus(), which focuses the hidden field and asks
 * for the soft keyboard.
 */
package com.lanviren.taxi.design.customviews.code

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.lanviren.taxi.design.R

import theme.ColorTokens
import theme.DrawableStateBuilder
import app.ui.colors.ColorPalette

class CodeEdit : FrameLayout {

    private val editText by lazy {
        // Alpha 0 keeps the field invisible while it can still be focused and receive input; the
        // constructor adds it at 1x1 pixel.
        EditText(context).also { it.alpha = 0f }
    }

    private val codeCellsLayout by lazy {
        LinearLayout(context)
    }

    /**
     * Invoked after every text change with the whole current text, or an empty string when the
     * Editable is null.
     */
    var codeChangeListener: ((String) -> Unit)? = null
    /**
     * Held here because setOnFocusChangeListener is overridden; the hidden field's focus listener
     * forwards to it, so it reports the EditText's focus changes.
     */
    private var focusChangeListener: View.OnFocusChangeListener? = null

    /**
     * Copied into isActivated on every cell, which selects the stroked cellField background.
     */
    var errorState = false
        set(value) {
            field = value
            updateCellStates()
        }

    /**
     * One TextView per code position, in order; after the codeLength setter runs its size equals
     * codeLength.
     */
    internal val cellViews = mutableListOf<TextView>()

    /**
     * Growing appends cells at the end and shrinking removes them from the end; assigning the
     * current value does nothing at all.
     */
    var codeLength: Int = 0
        set(value) {
            val oldValue = field
            if (oldValue != value) {
                if (value > oldValue) { // Add new cells
                    for (i in 1..value - oldValue) {
                        val cellWidth = resources.getDimensionPixelSize(R.dimen.cellSizeWidth)
                        val cellHeight = resources.getDimensionPixelSize(R.dimen.cellSizeHeight)
                        val codeCell = TextView(context).apply {
                            isFocusable = false
                            text = ""
                            gravity = Gravity.CENTER
                            layoutParams = LinearLayout.LayoutParams(cellWidth, cellHeight)

                            val strokeWidth = cellStrokeWidth()
                            val colors = ColorPalette.colorSource.getColors(context)
                            // Night mode picks palette index 3 for the cell fill, otherwise index
                            // 7; the same choice is used in each drawable below.
                            val isDark = (context.resources.configuration.uiMode and
                                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                            val cornerRadius = resources.getDimension(R.dimen.cornerRadius8Pt)
                            val corners = FloatArray(8) { cornerRadius }

                            // Creates a fresh plain cell background on every call
                            val backgroundDrawable = {
                                GradientDrawable().apply {
                                    shape = GradientDrawable.RECTANGLE
                                    setCornerRadii(corners)
                                    setColor(colors.textColors.getColorAt(if (isDark) 3 else 7))
                                }
                            }

                            // Activated state
                            val field = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                setCornerRadii(corners)
                                setColor(Color.TRANSPARENT)
                                setStroke(strokeWidth, colors.getPrimaryColorId())
                                setColor(colors.textColors.getColorAt(if (isDark) 3 else 7))
                            }
                            // Plain background under the stroked shape, shown while the cell is
                            // activated by errorState.
                            val cellField = LayerDrawable(arrayOf(backgroundDrawable(), field))

                            // Focused state
                            val focusedField = GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                setCornerRadii(corners)
                                setColor(Color.TRANSPARENT)
                                setStroke(strokeWidth, if (isDark) colors.textColors.getColorAt(8) else colors.textColors.getColorAt(1))
                                setColor(colors.textColors.getColorAt(if (isDark) 3 else 7))
                            }
                            // Alternates the stroked and plain frames every 500 ms in a loop and
                            // is started here, so the cell blinks like a cursor while it shows the
                            // selected state.
                            val focusedAnimation = AnimationDrawable().apply {
                                addFrame(LayerDrawable(arrayOf(backgroundDrawable(), focusedField)), 500) // Shown for 0.5 seconds
                                addFrame(backgroundDrawable(), 500) // Shown for 0.5 seconds
                                isOneShot = false
                                setEnterFadeDuration(0)
                                setExitFadeDuration(200)
                                start()
                            }

                            // Selector combining drawables
                            val stateListDrawable = (DrawableStateBuilder().apply {
                                addState(backgroundDrawable(), enabled = false)
                                addState(cellField, activated = true)
                                addState(focusedAnimation, selected = true)
                                addState(backgroundDrawable())
                            }.build() as StateListDrawable).apply {
                                setEnterFadeDuration(0)
                                setExitFadeDuration(200)
                            }
                            background = stateListDrawable

                            androidx.core.widget.TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Compat_Section3TextView)
                            setTextColor(ColorTokens.codeText.resolve(context))
                        }

                        codeCellsLayout.addView(codeCell)
                        cellViews += codeCell
                    }
                }

                // The old last cell had no right margin, so spacing starts there; bottom excludes
                // the new last cell. Example: 0 to 4 gives top 0 and bottom 2, so cells 0 to 2 get
                // spacing. 0 to 1 gives bottom -1 and skips the step.
                if (value > oldValue) { // Change parameters for old cells
                    val top = Math.max(oldValue - 1, 0)
                    val bottom = value - 2
                    if (bottom >= 0) {
                        val spacing = resources.getDimensionPixelSize(R.dimen.spacing)
                        cellViews.slice(top..bottom).forEach {
                            (it.layoutParams as LinearLayout.LayoutParams).rightMargin = spacing
                        }
                    }
                }

                if (value < oldValue) { // Remove excessive cells
                    cellViews.apply {
                        // Removing from the list and from the layout together keeps cellViews and
                        // the shown children in step.
                        repeat(oldValue - value) { codeCellsLayout.removeView(cellViews.removeLast()) }
                        if (value > 0) {
                            (last().layoutParams as LinearLayout.LayoutParams).rightMargin = 0
                        }
                    }
                }

                // Stored before updateCellTexts and updateCursor, which loop up to codeLength.
                field = value

                // Set length filter
                val text = editText.ext()
                // setText fires the TextWatcher, so the cells refresh and codeChangeListener gets
                // the trimmed code.
                if (text.length > value) {
                    editText.setText(text.substring(startIndex = 0, endIndex = value))
                }
                // Replaces any earlier LengthFilter with one for the new length and keeps all
                // other filters.
                editText.filters = editText.filters.toList()
                    .filter { it !is InputFilter.LengthFilter }
                    .plus(element = InputFilter.LengthFilter(value))
                    .toTypedArray()

                updateCellTexts()
                updateCursor()
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Attributes are read by index: enabled, input type and code length, with defaults true,
        // TYPE_CLASS_TEXT and 4.
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.CodeEdit, 0, 0)
        val enabled = styledAttrs.getBoolean(0, true)
        val editTextInputType = styledAttrs.getInt(1, InputType.TYPE_CLASS_TEXT)
        val codeLength = styledAttrs.getInt(2, 4)
        styledAttrs.recycle()

        // Added first, so the cell row is drawn over it.
        addView(editText, FrameLayout.LayoutParams(1, 1))
        addView(codeCellsLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        isEnabled = enabled
        // Lets this view receive touches, so onTouchEvent can focus the hidden field.
        isClickable = true
        editText.inputType = editTextInputType
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                updateCellTexts()
                codeChangeListener?.invoke(s?.toString() ?: "")
            }
        })
        // A focus change of the hidden field moves the blinking cell and the caret, then goes to
        // the outside listener.
        editText.setOnFocusChangeListener { v, hasFocus ->
            updateCellStates()
            updateCursor()
            focusChangeListener?.onFocusChange(v, hasFocus)
        }
        // The field starts at 0, so this builds all the cells; a value of 0 leaves the setter with
        // nothing to do.
        this.codeLength = codeLength // Just update cells
    }

    fun setCode(code: String?) {
        // Null clears the code; the text goes through the field's filters and the TextWatcher
        // refreshes the cells.
        editText.setText(code ?: "")
    }

    fun setDigits(digits: String) {
        editText.keyListener = DigitsKeyListener.getInstance(digits)
    }

    /**
     * Keeps the LengthFilter set by codeLength and replaces every other filter with the given
     * ones.
     */
    fun setFilters(vararg filters: InputFilter) {
        editText.filters = editText.filters.toList()
            .filter { it is InputFilter.LengthFilter }
            .plus(filters.asIterable())
            .toTypedArray()
    }

    fun focus() {
        // A disabled field gets neither focus nor the keyboard.
        if (editText.isEnabled) {
            editText.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun setOnCodeChangeListener(listener: (String) -> Unit) {
        codeChangeListener = listener
    }

    /**
     * super is not called, so the listener is not set on this FrameLayout; it only hears focus
     * changes of the hidden EditText.
     */
    override fun setOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
        focusChangeListener = listener
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    fun setTransformationMethod(method: TransformationMethod?) {
        editText.transformationMethod = method
    }

    /**
     * Passing the flag to the editor blocks typing while disabled; the refresh gives the cells
     * their disabled background and drops the blinking cell.
     */
    override fun setEnabled(value: Boolean) {
        super.setEnabled(value)
        editText.isEnabled = value
        updateCellStates()
        updateCursor()
    }

    /**
     * Writes character i into cell i and clears the cells after the text, setting text only when
     * it differs. Example: code "12" with length 4 gives "1", "2", "", "".
     */
    internal fun updateCellTexts() {
        val code = editText.ext()
        val filledCellsCount = code.length
        for ((index, char) in code.asSequence().withIndex()) {
            val cellView = cellViews[index]
            val charSequence = char.toString()
            if (cellView.text != charSequence) {
                cellView.text = charSequence
            }
        }
        for (index in filledCellsCount until codeLength) {
            val cellView = cellViews[index]
            if (cellView.text != "") {
                cellView.text = ""
            }
        }

        updateCellStates()
    }

    internal fun updateCellStates() {
        val filledCellsCount = editText.ext().length
        // The selected cell is the next empty one, capped at the last cell when full. Example:
        // length 4 and text "12" give 2, "1234" gives 3. -1 selects no cell when unfocused or
        // disabled.
        val nextEmptyCellIndex = if (editText.isFocused && editText.isEnabled) filledCellsCount.coerceAtMost(codeLength - 1) else -1
        for (index in 0 until codeLength) {
            cellViews[index].isActivated = errorState
            cellViews[index].isSelected = index == nextEmptyCellIndex
            cellViews[index].isEnabled = isEnabled
        }
    }

    internal fun updateCursor() {
        if (editText.isFocused && isEnabled) {
            // Keeping the caret at the end makes typing append and backspace remove the last
            // character.
            editText.setSelection(editText.ext().length)
        }
    }

    /**
     * Every touch event is consumed; only ACTION_UP moves focus and opens the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            focus()
        }
        return true
    }

    companion object {
        const val DEFAULT_FLAGS = 0x0

        // Current text of the field, or an empty string when there is none
        internal fun EditText.ext(): String = text?.toString() ?: ""

        /**
         * Stroke width of the outlines drawn on the activated and selected cells.
         */
        private fun CodeEdit.cellStrokeWidth() = resources.getDimensionPixelSize(R.dimen.cellStrokeWidth)
    }
}
