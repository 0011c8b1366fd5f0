/*
 * Exposes the ViewHolderWrapper constructor as a shared function from View to holder.
 */
package app.passenger.ui

import android.view.View

class WrapperViewHolderCreator() {
    companion object {
        val instance: (View) -> ViewHolderWrapper = ::ViewHolderWrapper
    }
}
