package ui

import android.content.Context
import app.widget.TextViewWidget

object Binders {
    /** Shows a formatted value in its row widget; null clears it. */
    @JvmStatic
    fun bindValue(context: Context, text: CharSequence?, view: TextViewWidget) {
        view.showText(text?.toString())
    }
}
