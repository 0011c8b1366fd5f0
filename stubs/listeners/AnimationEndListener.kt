// Stand-in for Firebase In-App Messaging Display's slide-in animator listener (FiamAnimator, firebase-inappmessaging-display, not served): once the message has been placed just above its spot, it slides it into place and fades it in.
package listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Application
import android.view.View

class AnimationEndListener(@JvmField val kind: Int, @JvmField val view: View, @JvmField val application: Application) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.animate()
            .translationX(0f)
            .translationY(0f)
            .alpha(1.0f)
            .setDuration(application.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
            .setListener(null)
    }
}
