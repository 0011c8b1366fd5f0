package callbacks

import android.view.animation.Animation
import app.passenger.ui.LoadingOverlayHolder
import app.passenger.ui2.TripPhase

/**
 * Told each new trip phase that an overlay's status view shows; kind tells the overlays apart.
 * Kind 10 (the trip screen's loading overlay): while the overlay shows a phase, its loading icon
 * spins, with the animation the overlay built lazily.
 */
class OverlayCallback(val owner: Any, val kind: Int) : (TripPhase) -> Any? {
    override fun invoke(phase: TripPhase): Any? {
        when (kind) {
            10 -> {
                val holder = owner as LoadingOverlayHolder
                val icon = holder.iconHolder.view
                // Started once; later phases leave the running spin as it is.
                if (icon.animation == null) {
                    icon.startAnimation(holder.delayedHelper.value as Animation)
                }
            }
        }
        return Unit
    }
}
