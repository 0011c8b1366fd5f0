package app.auth

/**
 * The Code step of the sign-in flow.
 */
class CodeStep(manager: AuthManager) : AuthStep(manager)
