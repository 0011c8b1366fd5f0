package base

import app.presentation3.NavigationActivity

/**
 * Base of the screens that show one item in detail (the pickup, an address, a trip, the
 * profile): a [NavigationActivity] whose screen is set up by the subclass in onCreate.
 */
abstract class ScreenActivity : NavigationActivity()
