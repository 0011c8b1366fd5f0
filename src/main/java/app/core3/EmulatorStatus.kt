package app.core3

import android.media.Image

/**
 * Wraps an image acquired from an android ImageReader.
 */
class EmulatorStatus(@JvmField val image: Image) : ImageProxy {
    override fun getWidth(): Int = image.width

    override fun getHeight(): Int = image.height

    override fun getFormat(): Int = image.format

    override fun close() {
        image.close()
    }
}
