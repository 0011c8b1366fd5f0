/*
 * Turns the collected state and value pairs into the finished object: a ColorStateList when kind
 * is 0, otherwise a StateListDrawable.
 */
package app.ui.colors

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import app.ui.colors.StateListHelper as AbstractHelper

class ColorStateListBuilder(val kind: Int) : AbstractHelper<Int>(10) {
    override fun createResult(statesAndValues: ArrayList<Pair<IntArray, Any>>): Any {
        return when (kind) {
            0 -> {
                val statesArray = statesAndValues.map { it.first }.toTypedArray()
                // Pairs keep their insertion order, so colors[i] belongs to statesArray[i]; a
                // value that is not a Number throws ClassCastException here, as does a
                // non-Drawable value in the other branch.
                val colors = statesAndValues.map { (it.second as Number).toInt() }.toIntArray()
                ColorStateList(statesArray, colors)
            }
            else -> {
                val stateListDrawable = StateListDrawable()
                statesAndValues.forEach { stateListDrawable.addState(it.first, it.second as Drawable) }
                stateListDrawable
            }
        }
    }
}
