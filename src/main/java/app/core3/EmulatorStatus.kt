/*
 * Adapts an android Image to the ImageFrame interface: width, height and format come straight from
 * the image, each plane becomes a wrapper reading that plane's buffer and strides, and frame info
 * carries the image's timestamp with empty tags.
 */
package app.core3

import android.media.Image
import java.nio.ByteBuffer

/**
 * Wraps an image acquired from an android ImageReader.
 */
class EmulatorStatus(@JvmField val image: Image) : ImageFrame {
    override fun getWidth(): Int = image.width

    override fun getHeight(): Int = image.height

    override fun getFormat(): Int = image.format

    override fun getPlanes(): Array<CancellationFeePolicyFormatter> {
        // Each call builds a new array of new wrappers, one per plane, in the image's plane order.
        return image.planes.map { plane ->
            object : CancellationFeePolicyFormatter {
                override fun getBuffer(): ByteBuffer = plane.buffer

                override fun getRowStride(): Int = plane.rowStride

                override fun getPixelStride(): Int = plane.pixelStride
            }
        }.toTypedArray()
    }

    override fun getFrameInfo(): FrameInfo {
        // The timestamp is read once here, so the returned FrameInfo keeps this value.
        val timestamp = image.timestamp
        return object : FrameInfo {
            override fun getTimestamp(): Long = timestamp

            // An image read straight from the reader came from no tagged capture request.
            override fun getTags(): FrameTags = FrameTags.EMPTY
        }
    }

    override fun close() {
        image.close()
    }
}
