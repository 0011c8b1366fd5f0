/*
 * Builds a form text field as a FrameLayout that inflates one of three layouts and sends its
 * settings to either a label part or an input part through two update queues. The constructor
 * reads styled attributes, picks a mode from them, turns each attribute into a queued update, and
 * only then inflates the layout chosen by that mode, handing the attach callback this view and a
 * styler. Setters only enqueue updates. Getters such as text, filters and selectionEnd read the
 * live EditText through inputUpdates.view and fall back to null or zero before it exists.
 */
package com.lanviren.taxi.design.customviews

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

import app.state.ViewUpdates as ItemStore

import callbacks.AttachCallback

import app.platform.compat.EditTextFlagSetter
import app.platform.compat.EditTextIntSetter
import app.platform.compat.InputFilterSetter
import app.platform.compat.TextFieldMode
import app.platform.compat.TextFieldStringSetter
import app.platform.compat.TextFieldStyler
import app.platform.compat.ViewActionFunction

import app.datastore.ViewHolderCreator

import app.screen.bindings.ViewInflater

import styles.Styleable

class TextField : FrameLayout {

    // Updates are queued per part and applied to the label and input views once they exist
    val labelUpdates = ItemStore(2)
    val inputUpdates = ItemStore(2)
    val pendingState = mutableMapOf<Any, Any>()

    private val mode: TextFieldMode

    /**
     * A null array is queued as an empty one. The getter reads the live EditText rather than the
     * last value set, so it returns null until the input view exists.
     */
    var filters: Array<InputFilter>?
        set(value) {
            inputUpdates(InputFilterSetter(value ?: emptyArray(), 0))
        }
        get() {
            return (inputUpdates.view as EditText?)?.filters
        }

    /** The input (edit text) part's updates, applied once the input view exists. */
    val inputView: ItemStore
        get() = inputUpdates

    /**
     * Zero when no input view exists yet, which cannot be told apart from a real cursor at
     * position zero.
     */
    val selectionEnd: Int
        get() = (inputUpdates.view as EditText?)?.selectionEnd ?: 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            Styleable.textField,
            0, 0
        )

        // Missing or unknown values fall to NORMAL: 2 gives LARGE, 3 gives CURRENCY, and 0 or 1
        // give NORMAL. Mode must be assigned before the hint setter runs below and before
        // layoutResource is read for inflation, since both branch on it.
        mode = when (typedArray.getInteger(8, 0)) {
            2 -> TextFieldMode.LARGE
            3 -> TextFieldMode.CURRENCY
            else -> TextFieldMode.NORMAL
        }

        typedArray.getString(7).let {
            labelUpdates(TextFieldStringSetter(it ?: "", 5))
        }
        // Only positive values are queued, so the -1 default and 0 leave the input untouched.
        typedArray.getInt(6, -1).takeIf { it > 0 }?.also {
            inputUpdates(EditTextIntSetter(it, 0))
        }
        typedArray.getString(5)?.also {
            inputUpdates(TextFieldStringSetter(it, 4))
        }

        // Unlike the integer above, zero is accepted here. A value of 10 queues LengthFilter(10),
        // while 0 yields a filter that admits no characters.
        typedArray.getInt(4, -1).takeIf { it >= 0 }?.also {
            inputUpdates(
                InputFilterSetter(
                    arrayOf<InputFilter>(InputFilter.LengthFilter(it)),
                    1
                )
            )
        }

        // Queued whether true or false, so the default false is always sent to the input.
        typedArray.getBoolean(3, false).also {
            inputUpdates(EditTextFlagSetter(it, 0))
        }

        typedArray.getInt(2, -1).takeIf { it > 0 }?.also {
            inputUpdates(EditTextIntSetter(it, 1))
        }

        // Runs even when the attribute is absent, so the hint setter receives null and queues an
        // empty string.
        typedArray.getString(1).let {
            hint = it
        }

        // Assigning isEnabled goes through the overridden setEnabled, so both the label and the
        // input parts receive the state; enabled is the default.
        typedArray.getBoolean(0, true).also {
            isEnabled = it
        }
        val focusStyler = TextFieldStyler(this, 0)
        ViewInflater(context).inflate(
            layoutResource,
            this,
            AttachCallback(14, this, focusStyler)
        )

        typedArray.recycle()
    }

    fun setCursorToPos(pos: Int) {
        inputUpdates(EditTextIntSetter(pos, 2))
    }

    /**
     * Queues a styling update for the input before delegating, and returns whatever the superclass
     * reports.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        inputUpdates(TextFieldStyler(this, 1))
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    fun setDigits(digits: String) {
        inputUpdates(TextFieldStringSetter(digits, 7))
    }

    override fun setEnabled(b: Boolean) {
        super.setEnabled(b)
        labelUpdates(EditTextFlagSetter(b, 1))
        inputUpdates(EditTextFlagSetter(b, 2))
    }

    /**
     * The field keeps null, but the label part is given an empty string in its place.
     */
    var assistiveText: String? = null
        set(value) {
            field = value
            labelUpdates(TextFieldStringSetter(value ?: "", 0))
        }

    var errorText: String? = null
        set(value) {
            field = value
            labelUpdates(TextFieldStringSetter(value ?: "", 1))
        }

    fun setInputType(inputType: Int) {
        inputUpdates(EditTextIntSetter((inputType), 3))
    }

    /**
     * The superclass is not called, so the listener goes to the input part's queue instead of to
     * this layout.
     */
    override fun setOnFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener?) {
        inputUpdates(ViewHolderCreator(onFocusChangeListener, 1))
    }

    override fun setOnTouchListener(onTouchListener: View.OnTouchListener) {
        inputUpdates(ViewHolderCreator(onTouchListener, 2))
    }

    fun setSingleLine(singleLine: Boolean) {
        inputUpdates(EditTextFlagSetter(singleLine, 3))
    }

    fun setTransformationMethod(transformationMethod: TransformationMethod?) {
        inputUpdates(ViewHolderCreator(transformationMethod, 3))
    }

    /**
     * Has no backing field: the setter queues an action carrying this view and the value, and the
     * getter returns null until the input view exists.
     */
    var text: String?
        set(value) {
            inputUpdates(ViewActionFunction(1, this, value))
        }
        get() {
            return (inputUpdates.view as EditText?)?.text?.toString()
        }

    var hint: String? = null
        set(value) {
            field = value
            // LARGE puts the hint on the input part, while NORMAL and CURRENCY put it on the label
            // part.
            when (mode) {
                TextFieldMode.LARGE -> {
                    inputUpdates(TextFieldStringSetter(value ?: "", 2))
                }
                else -> {
                    labelUpdates(TextFieldStringSetter(value ?: "", 3))
                }
            }
        }

    var secondHint: String? = null
        set(value) {
            field = value
            // Only CURRENCY forwards the value; in other modes it is just stored in the field.
            when (mode) {
                TextFieldMode.CURRENCY -> {
                    inputUpdates(TextFieldStringSetter(value ?: "", 6))
                }
                else -> {
                }
            }
        }

    private val layoutResource: Int
        get() {
            // Read during construction, so it depends on mode having been assigned first.
            return when (mode) {
                TextFieldMode.NORMAL -> 2131558699
                TextFieldMode.LARGE -> 2131558701
                TextFieldMode.CURRENCY -> 2131558700
            }
        }
}
