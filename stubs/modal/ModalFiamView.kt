// Stand-in for Firebase In-App Messaging Display's ModalBindingWrapper (firebase-inappmessaging-display, not served): a modal message, its dialog view inside a full-window root.
package modal

import android.view.View
import android.view.ViewGroup
import fiamdisplay.BindingWrapper
import fiamdisplay.LayoutConfig

class ModalFiamView(config: LayoutConfig, private val root: ViewGroup, private val dialogView: View) : BindingWrapper(config) {
    override fun container(): ViewGroup = root

    override fun createView(): View = dialogView
}
