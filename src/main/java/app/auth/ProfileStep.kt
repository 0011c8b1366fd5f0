package app.auth

/**
 * The profile step of the sign-in flow; it records whether its page is shown and a profile is
 * being selected.
 */
class ProfileStep(manager: AuthManager) : AuthStep(manager) {
    @JvmField var selecting: Boolean = false
    @JvmField var pageShown: Boolean = false
}
