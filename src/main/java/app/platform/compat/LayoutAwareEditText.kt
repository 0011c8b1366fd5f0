package app.platform.compat

import app.datastore.PainterFactoryLambda
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Subclasses are expected to sit inside a TextInputLayout. The layout is found lazily, on first
 * use, rather than at construction.
 */
abstract class LayoutAwareEditText(context: Context, attrs: AttributeSet) :
    TextInputEditText(context, attrs) {

    val textInputLayoutLazy: Lazy<Any?> = lazy {
        PainterFactoryLambda(this, 1).invoke()
    }
    private val textInputLayout: TextInputLayout
        get() = textInputLayoutLazy.value as TextInputLayout
    
    override fun requestRectangleOnScreen(rectangle: Rect?): Boolean {
        val layout = textInputLayout

        // Request the bottom edge of the surrounding layout so that all of it gets scrolled into view
        return layout.requestRectangleOnScreen(Rect(0, layout.height, layout.right, layout.height))
    }
}
