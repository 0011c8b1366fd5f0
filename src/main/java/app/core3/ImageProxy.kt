package app.core3

/**
 * An image handed out by an image reader; closing it gives its buffer back to the reader.
 */
interface ImageProxy : AutoCloseable {
    fun getWidth(): Int

    fun getHeight(): Int

    fun getFormat(): Int
}
