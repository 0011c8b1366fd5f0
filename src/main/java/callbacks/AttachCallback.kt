package callbacks

import android.view.View
import android.view.ViewGroup
import inflater.OnInflateFinishedListener

/**
 * Puts a view inflated in the background into [parent] and then hands it to [onAttached], which
 * binds the parent's parts to the new children. [kind] tells the callers' inflations apart.
 */
class AttachCallback(
    @JvmField val kind: Int,
    @JvmField val parent: ViewGroup,
    @JvmField val onAttached: (Any?) -> Any?,
) : OnInflateFinishedListener {

    override fun onInflateFinished(view: View) {
        parent.addView(view)
        onAttached(view)
    }
}
