package app.core

/**
 * Controls a screen; closeAction closes it.
 */
class ScreenController(@JvmField val closeAction: Runnable)
