package initializers

import android.app.Activity
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * Builds, on first use, a helper an overlay of [activity] needs; kind tells the overlays apart.
 * Kind 4 (the trip screen's loading overlay, [owner]) gets the endless spin of its loading icon.
 */
class OverlayInitializer(val kind: Int, val activity: Activity, val owner: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = activity.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
        else -> throw IllegalArgumentException("Unknown overlay helper kind $kind")
    }
}
