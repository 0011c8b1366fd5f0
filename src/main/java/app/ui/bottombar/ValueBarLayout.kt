/*
 * Abstract LinearLayout base, built from a context and XML attributes, whose subclasses must
 * accept two range bounds and a step.
 */
package app.ui.bottombar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class ValueBarLayout : LinearLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    abstract fun setRange(range1: Int, range2: Int)
    abstract fun setStep(step: Int)
}
