package app.view

/**
 * Marks a controller of one view, handed to the holder that logs for it.
 */
interface ViewController
