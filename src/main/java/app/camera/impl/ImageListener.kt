package app.camera.impl

/** Told when a reader has a new image to acquire. */
interface ImageListener {
    fun onImageAvailable(reader: ImageSourceReader)
}
