package base

import app.presentation3.ControllerActivity

/**
 * Base of the passenger app's plain screens: a [ControllerActivity] whose screen is set up by the
 * subclass in onCreate.
 */
abstract class BaseActivity : ControllerActivity()
