package app.passenger.ui

/**
 * Action run when an animation starts; kind tells the animations apart. Kind 0 is the loading
 * overlay's slide-out: the overlay stays visible and clickable while it leaves (its end action
 * hides it), so nothing has to change at the start.
 */
class AnimationStartAction(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> return
        }
    }
}
