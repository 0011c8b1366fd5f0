package buttons

import android.view.View
import android.widget.ImageView
import app.widget.ViewField

/**
 * A row's action button: a view that shows an icon and runs a click listener.
 */
class ActionButton(parent: View, id: Int) : ViewField(parent, id) {

    /** Shows the drawable resource [icon]; a view that is no ImageView is left as it is. */
    fun setIcon(icon: Int) {
        val current = view
        if (current is ImageView) {
            current.setImageResource(icon)
        }
    }

    fun setOnClick(listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }
}
