package app.screen

import app.observers.TransitionType

/**
 * The transition a navigator opens a screen with.
 */
typealias Transition = TransitionType
