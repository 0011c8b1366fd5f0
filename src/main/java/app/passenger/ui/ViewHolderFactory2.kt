/*
 * Exposes a static View-to-LazyViewHolder3 constructor reference; the class is never instantiated.
 */
package app.passenger.ui

import android.view.View

class ViewHolderFactory2 private constructor() {
    companion object {
        @JvmField
        val FACTORY: (View) -> LazyViewHolder3 = ::LazyViewHolder3
    }
}
