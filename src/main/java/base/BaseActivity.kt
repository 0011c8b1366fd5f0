package base

import app.presentation3.NavigationActivity

/**
 * Base of the passenger app's plain screens: a [NavigationActivity] whose screen is set up by the
 * subclass in onCreate.
 */
abstract class BaseActivity : NavigationActivity()
