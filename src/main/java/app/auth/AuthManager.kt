package app.auth

import app.screen.Transition

/**
 * Runs the sign-in steps. Pages open with enterTransition; in demo mode the demo step is offered.
 */
class AuthManager(@JvmField val services: AuthServices) {
    @JvmField var enterTransition: Transition = Transition.RIGHT_TO_LEFT
    @JvmField var demoMode: Boolean = false
}
