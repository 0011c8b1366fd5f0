/*
 * Wraps each given view in a LazyViewHolder2. FACTORY is one shared instance, exposed to Java as a
 * static field.
 */
package app.passenger.ui

import android.view.View

class ViewHolderFactory : (View) -> LazyViewHolder2 {
    override fun invoke(p1: View) = LazyViewHolder2(p1)

    companion object {
        @JvmField
        val FACTORY = ViewHolderFactory()
    }
}
