/*
 * Adapts one of three sinks, a file stream, a ByteBuffer or a CodedOutputStream, to the
 * OutputStream interface, and every write, flush and close is routed by the kind code the
 * constructor chose. A byte buffer must have room for a whole write, or it throws EOFException
 * before anything is put into it. For the other two kinds, the single-byte and whole-array writes
 * end up in the three-argument write. Closing never closes the wrapped file stream, and flushing
 * reaches only that file stream.
 */
package app.datastore

import com.google.protobuf.CodedOutputStream
import java.io.EOFException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * Output stream over a file stream, a byte buffer or a [CodedOutputStream] sink, chosen by [kind];
 * closing it leaves a wrapped file stream open.
 */
class WrappedOutputStream private constructor(@JvmField val kind: Int, @JvmField val target: Any) : OutputStream() {

    /**
     * Kind codes: 0 is a file stream, 1 a byte buffer, 2 a CodedOutputStream sink.
     */
    constructor(buffer: ByteBuffer) : this(1, buffer)

    constructor(fileOutputStream: FileOutputStream) : this(0, fileOutputStream)

    constructor(output: CodedOutputStream) : this(2, output)

    @Throws(IOException::class)
    override fun write(b: Int) {
        when (kind) {
            0 -> (target as FileOutputStream).write(b)
            1 -> {
                val byteBuffer = target as ByteBuffer
                if (!byteBuffer.hasRemaining()) {
                    throw EOFException("Output ByteBuffer has no bytes remaining.")
                }
                byteBuffer.put(b.toByte())
            }
            else -> write(byteArrayOf(b.toByte()), 0, 1)
        }
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray) {
        when (kind) {
            0 -> (target as FileOutputStream).write(b)
            else -> super.write(b)
        }
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray, off: Int, len: Int) {
        when (kind) {
            0 -> (target as FileOutputStream).write(b, off, len)
            1 -> {
                // For example, off 2 and len 3 on a 4-byte array give an end of 5, which is past
                // the end, so this throws. The off + len < 0 test catches sums that overflow Int.
                if (off < 0 || off > b.size || len < 0 || off + len > b.size || off + len < 0) {
                    throw IndexOutOfBoundsException()
                }
                // A zero-length write does nothing, even when the buffer is already full.
                if (len != 0) {
                    val byteBuffer = target as ByteBuffer
                    // The whole length is checked before the put, so the buffer never takes part
                    // of a write.
                    if (byteBuffer.remaining() < len) {
                        throw EOFException("Output ByteBuffer has insufficient bytes remaining.")
                    }
                    byteBuffer.put(b, off, len)
                }
            }
            else -> (target as CodedOutputStream).write(b, off, len)
        }
    }

    @Throws(IOException::class)
    override fun close() {
        when (kind) {
            // The file stream is left open for its owner to close; the other kinds use
            // OutputStream's close, which does nothing.
            0 -> {}
            else -> super.close()
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        when (kind) {
            0 -> (target as FileOutputStream).flush()
            else -> super.flush()
        }
    }

    private fun discardBuffer() {}
}
