package app.children

import app.auth.AuthServices

/**
 * A child screen of the identity check; it opens the identity code page.
 */
class IdentityChild(@JvmField val services: AuthServices)
