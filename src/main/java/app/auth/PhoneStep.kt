package app.auth

/**
 * The Phone step of the sign-in flow.
 */
class PhoneStep(manager: AuthManager) : AuthStep(manager)
