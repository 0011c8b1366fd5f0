package app.auth

/**
 * The Password step of the sign-in flow.
 */
class PasswordStep(manager: AuthManager) : AuthStep(manager)
