/*
 * Works out a card's pixel size from four state flags: it picks a dp value by flag priority and
 * scales it by the screen density.
 */
package app.passenger.ui

import android.content.res.Resources

class CardSizeCalculator {
    var isDisabled = false
    var isReadOnly = false
    var isHighlighted = false
    var isExpanded = false
    fun getSizeInPixels(res: Resources): Int {
        // Size in dp, converted to pixels below
        val n = if (isDisabled || isReadOnly) {
            147 - 10
        } else if (isHighlighted) {
            147 - 6
        } else {
            if (isExpanded) {
                147 - 32
            } else {
                147 - 10
            }
        }
        val density = res.displayMetrics.density
        // toInt truncates the result: 137 dp at density 1.5 is 205.5, which becomes 205.
        return (n * density).toInt()
    }
}
