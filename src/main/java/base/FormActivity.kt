package base

import app.presentation3.ControllerActivity

/**
 * Base of the screens where the passenger picks one option (a taxi option, a payment method, a
 * pickup time): a [ControllerActivity] whose screen is set up by the subclass in onCreate.
 */
abstract class FormActivity : ControllerActivity()
