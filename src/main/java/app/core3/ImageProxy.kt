package app.core3

/**
 * The image readers hand out image frames under this name.
 */
typealias ImageProxy = ImageFrame
