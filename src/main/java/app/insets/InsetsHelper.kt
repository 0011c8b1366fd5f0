package app.insets

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a footer above the navigation bar: its bottom margin is the given dimension plus the
 * bottom system inset.
 */
object InsetsHelper {
    @JvmStatic
    fun applyInsets(view: View?, marginRes: Int) {
        if (view == null) {
            return
        }
        val margin = view.resources.getDimensionPixelSize(marginRes)
        ViewCompat.setOnApplyWindowInsetsListener(view) { target, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            val params = target.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.bottomMargin = margin + bottom
                target.layoutParams = params
            }
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
