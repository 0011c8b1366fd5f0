package app.auth

import app.checkout.Navigator
import app.sync.PreferenceStore

/**
 * What the sign-in steps share: the navigator that opens their pages and the preferences.
 */
class AuthServices(@JvmField val navigator: Navigator, @JvmField val preferences: PreferenceStore)
