/*
 * Exposes the ItemViewHolder constructor as a shared function from View to holder.
 */
package app.passenger.ui

import android.view.View

class ItemViewHolderCreator() {
    companion object {
        val instance: (View) -> ItemViewHolder = ::ItemViewHolder
    }
}
