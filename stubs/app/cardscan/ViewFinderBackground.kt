// Stand-in for Stripe card scan's ViewFinderBackground (stripecardscan, not served): the dimmed backdrop drawn around the card view finder.
package app.cardscan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class ViewFinderBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var viewFinderRect: Rect? = null
    private val paint = Paint().apply { color = 0x99000000.toInt() }

    /** Sets the window left clear in the backdrop and redraws. */
    fun setViewFinderRect(rect: Rect) {
        viewFinderRect = rect
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        val rect = viewFinderRect
        if (rect == null) {
            canvas.drawRect(0f, 0f, w, h, paint)
            return
        }
        canvas.drawRect(0f, 0f, w, rect.top.toFloat(), paint)
        canvas.drawRect(0f, rect.bottom.toFloat(), w, h, paint)
        canvas.drawRect(0f, rect.top.toFloat(), rect.left.toFloat(), rect.bottom.toFloat(), paint)
        canvas.drawRect(rect.right.toFloat(), rect.top.toFloat(), w, rect.bottom.toFloat(), paint)
    }
}
