package com.lanviren.taxi.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * A scrolling wheel of items; each item is shown by its toString. Built on the platform
 * NumberPicker, whose value is the index of the selected item.
 */
class WheelPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {

    /** Told the picker, the item and its index each time the user settles on another item. */
    fun interface OnItemSelectedListener {
        fun onItemSelected(picker: WheelPicker, data: Any?, position: Int)
    }

    private var data: List<*> = emptyList<Any?>()

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        wrapSelectorWheel = false
    }

    /**
     * Replaces the items; the selection is kept where the new list still has it, else it moves to
     * the last item. An empty list shows nothing.
     */
    fun setData(items: List<*>) {
        data = items
        val labels = Array(items.size) { items[it].toString() }
        val selected = value
        // The labels must be cleared before the range shrinks, or the picker rejects the range.
        displayedValues = null
        minValue = 0
        maxValue = if (labels.isEmpty()) 0 else labels.size - 1
        displayedValues = if (labels.isEmpty()) arrayOf("") else labels
        value = selected.coerceIn(minValue, maxValue)
    }

    /**
     * Moves the wheel to the item at index, clamped to the list. The platform picker sets its
     * value without scrolling, so animate changes nothing here.
     */
    fun selectItem(index: Int, animate: Boolean) {
        value = index.coerceIn(minValue, maxValue)
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        if (listener == null) {
            setOnValueChangedListener(null)
        } else {
            setOnValueChangedListener { _, _, newVal ->
                listener.onItemSelected(this, data.getOrNull(newVal), newVal)
            }
        }
    }
}
