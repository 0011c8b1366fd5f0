package factories

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.view.View

/**
 * Lazy initializer of an indicator view's paints; kind 1 gives the fill of the indicator dot, in
 * the theme's accent colour (red where the theme sets none).
 */
class InnerCirclePaintFactory(
    val view: View,
    val context: Context,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        1 -> Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            val value = TypedValue()
            color = if (context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)) value.data else Color.RED
        }
        else -> throw IllegalArgumentException("no paint of kind $kind")
    }
}
