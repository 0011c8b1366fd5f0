package app.auth

/**
 * The Company step of the sign-in flow.
 */
class CompanyStep(manager: AuthManager) : AuthStep(manager)
