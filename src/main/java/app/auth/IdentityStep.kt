package app.auth

/**
 * The identity step of the sign-in flow; it opens the identity code page.
 */
class IdentityStep(@JvmField val services: AuthServices)
