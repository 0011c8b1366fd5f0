package base

import app.presentation3.ControllerActivity

/**
 * Base of the screens that show one item in detail (the pickup, an address, a trip, the
 * profile): a [ControllerActivity] whose screen is set up by the subclass in onCreate.
 */
abstract class ScreenActivity : ControllerActivity()
