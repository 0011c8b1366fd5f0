package compat

import android.view.View

/** Sets up a view that acts as a button. */
object ClientFactory {

    /**
     * Makes [view] take clicks and focus, and gives its taps haptic and sound feedback as asked.
     */
    @JvmStatic
    fun configure(view: View, clickable: Boolean, focusable: Boolean, hapticFeedback: Boolean, soundEffects: Boolean) {
        view.isClickable = clickable
        view.isFocusable = focusable
        view.isHapticFeedbackEnabled = hapticFeedback
        view.isSoundEffectsEnabled = soundEffects
    }
}
