package app.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A navigation bar's back button or title (navigation_back, navigation_title): shown only while
 * it holds the word or the icon that its screen's code gives it. Its presenter pushes a null text
 * on attach unless the screen sets one, and many screens bind neither view: such a view is not
 * shown, and a bar with nothing in it takes no room.
 */
class NavigationBarText(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /** The visibility that the screen's code asked for. */
    private var asked = VISIBLE
    private var built = false

    init {
        built = true
        showIfFilled()
    }

    override fun setVisibility(visibility: Int) {
        asked = visibility
        showIfFilled()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        showIfFilled()
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        super.setCompoundDrawables(left, top, right, bottom)
        showIfFilled()
    }

    private fun showIfFilled() {
        if (built) {
            super.setVisibility(if (!text.isNullOrEmpty() || compoundDrawables.any { it != null }) asked else GONE)
        }
    }
}
