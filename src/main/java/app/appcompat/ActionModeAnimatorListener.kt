@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.appcompat

import android.view.View
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import app.core2.StateSource

/**
 * Listens to the action-mode bar's fade. Kind 2: when the fade-out that StateSource's destroyed
 * action mode started ends, the bar is hidden and its mode killed, and the delegate (the source's
 * secondary) forgets the animator.
 */
class ActionModeAnimatorListener(@JvmField val source: StateSource, @JvmField val kind: Int) :
    ViewPropertyAnimatorListenerAdapter() {

    override fun onAnimationEnd(view: View) {
        val delegate = source.secondary as AppCompatDelegateImpl
        val bar = delegate.mActionModeView
        bar.visibility = View.GONE
        val popup = delegate.mActionModePopup
        if (popup != null) {
            popup.dismiss()
        } else if (bar.parent is View) {
            ViewCompat.requestApplyInsets(bar.parent as View)
        }
        bar.killMode()
        delegate.mFadeAnim?.setListener(null)
        delegate.mFadeAnim = null
        ViewCompat.requestApplyInsets(delegate.mSubDecor)
    }
}
