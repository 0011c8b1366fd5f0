package app.dispatch3

/**
 * Told when the reader has a new image to acquire.
 */
fun interface OnImageAvailableListener {
    fun onImageAvailable(reader: ImageReaderProxy)
}
