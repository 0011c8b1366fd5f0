/*
 * Decodes a tag-and-varint wire format from either a caller's byte array or a Netty
 * ByteBufInputStream, refilling a 4096-byte buffer from the stream as it drains. The absolute read
 * position is totalBytesRetired plus bufferPos. currentLimit caps that position, and refillBuffer2
 * hides any bytes past the limit in bufferSizeAfterLimit. readTag returns 0 at end of input, which
 * skipMessage and MessageSupport treat as the end of a message. readMessage reads a leading id
 * field, asks the registry's creator for a message, and lets that message read its own fields back
 * through this reader while nesting depth is counted.
 */
package app.proto3;

import app.util.StringUtils;

import io.netty.buffer.ByteBufInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import app.collections.IntMap;
import app.format2.Formatter;
import app.logging.Logger;
import app.request.ExpandablePanel;

public final class MessageReader {
    public static final Logger log = Logger.getLogger(MessageReader.class);
    /**
     * Holds the bytes being decoded: the caller's own array for the array constructor, or a
     * private 4096-byte block for the stream constructor, reused on every refill.
     */
    public final byte[] buffer;
    /**
     * Count of valid bytes in buffer, kept from crossing currentLimit by
     * recomputeBufferSizeAfterLimit, and 0 once the stream has ended.
     */
    public int bufferSize;
    /**
     * Next byte to read; when bufferPos equals bufferSize the buffer is drained and the next read
     * must refill.
     */
    public int bufferPos;
    public final InputStream input;
    /**
     * Last tag readTag returned, 0 at end of input; skipField checks it after skipping a group to
     * confirm the matching end-group tag.
     */
    public int lastTag;
    /**
     * Bytes that came before the start of the current buffer, so totalBytesRetired + bufferPos is
     * the absolute position compared with currentLimit.
     */
    public int totalBytesRetired;
    public int currentLimit = Integer.MAX_VALUE;
    /**
     * Bytes already read into buffer past currentLimit and held back from bufferSize.
     */
    public int bufferSizeAfterLimit;
    /**
     * Number of readMessage calls now in progress, capped at 64.
     */
    public int recursionDepth;

    /**
     * Reads only the first size bytes of the array; with no stream, a refill at the end finds
     * nothing, so readTag returns 0 and required reads fail as truncated.
     */
    public MessageReader(int size, byte[] bytes) {
        this.buffer = bytes;
        this.bufferSize = size;
        this.bufferPos = 0;
        this.totalBytesRetired = 0;
        this.input = null;
    }

    /**
     * Starts empty, so the first read triggers a refill from the stream.
     */
    public MessageReader(ByteBufInputStream byteBufInputStream) {
        this.buffer = new byte[4096];
        this.bufferSize = 0;
        this.bufferPos = 0;
        this.totalBytesRetired = 0;
        this.input = byteBufInputStream;
    }

    /**
     * Any nonzero varint is true.
     */
    public boolean readBool() throws MessageException {
        return readRawVarint32() != 0;
    }

    public byte[] readBytes() throws MessageException {
        return readRawBytes(readRawVarint32());
    }

    /**
     * Copies size bytes out in one of three ways, chosen by how many are already buffered and
     * whether size is under the 4096-byte buffer size.
     */
    public byte[] readRawBytes(int size) throws MessageException {
        if (size < 0) {
            throw new MessageException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int retired = this.totalBytesRetired;
        int pos = this.bufferPos;
        int limit = this.currentLimit;
        // Crossing the limit first consumes the bytes up to it, so the reader stands at the limit
        // when it fails.
        if (retired + pos + size > limit) {
            skipRawBytes(limit - retired - pos);
            throw MessageException.truncatedMessage();
        }
        int currentSize = this.bufferSize;
        int available = currentSize - pos;
        byte[] buf = this.buffer;
        if (size <= available) {
            byte[] result = new byte[size];
            System.arraycopy(buf, pos, result, 0, size);
            this.bufferPos += size;
            return result;
        }
        // Under 4096 bytes: take what is buffered, then refill and copy from the front of the
        // buffer until done. E.g. size 3000 with 1000 buffered copies 2000 from a 4096-byte refill
        // and leaves bufferPos at 2000.
        if (size < 4096) {
            byte[] result = new byte[size];
            System.arraycopy(buf, pos, result, 0, available);
            this.bufferPos = this.bufferSize;
            int copied = available;
            while (true) {
                refillBuffer2(true);
                int remaining = size - copied;
                int chunkSize = this.bufferSize;
                if (remaining <= chunkSize) {
                    System.arraycopy(buf, 0, result, copied, remaining);
                    this.bufferPos = remaining;
                    return result;
                }
                // The whole refill is taken; copied grows by its size and bufferPos marks it
                // consumed.
                System.arraycopy(buf, 0, result, copied, chunkSize);
                int filled = this.bufferSize;
                copied += filled;
                this.bufferPos = filled;
            }
        } else {
            // 4096 bytes or more: retire the current buffer and read the rest straight from the
            // stream in separate chunks, leaving the buffer empty. E.g. size 10000 with 100
            // buffered reads chunks of 4096, 4096 and 1708.
            int oldSize = this.bufferSize;
            this.totalBytesRetired = retired + oldSize;
            this.bufferPos = 0;
            this.bufferSize = 0;
            int remaining = size - available;
            ArrayList arrayList = new ArrayList();
            while (remaining > 0) {
                int min = Math.min(remaining, 4096);
                byte[] chunk = new byte[min];
                int offset = 0;
                while (offset < min) {
                    InputStream inputStream = this.input;
                    // With no stream there is nothing more to read, which counts as truncation.
                    int read = inputStream == null ? -1 : readStream(inputStream, chunk, offset, min - offset);
                    if (read == -1) {
                        throw MessageException.truncatedMessage();
                    }
                    // These bytes bypass the buffer, so they are retired at once to keep the
                    // absolute position right.
                    this.totalBytesRetired += read;
                    offset += read;
                }
                remaining -= min;
                arrayList.add(chunk);
            }
            byte[] result = new byte[size];
            // The buffered part comes first; buf still holds it even though bufferSize was reset.
            System.arraycopy(buf, pos, result, 0, available);
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                byte[] part = (byte[]) it.next();
                System.arraycopy(part, 0, result, available, part.length);
                available += part.length;
            }
            return result;
        }
    }

    public double readDouble() throws MessageException {
        return Double.longBitsToDouble(readRawLittleEndian64());
    }

    public float readFloat() throws MessageException {
        return Float.intBitsToFloat(readRawLittleEndian32());
    }

    /**
     * Field 1, read as a varint, holds the message id. Id 1, and ids whose creator is missing or
     * returns null, give null after the message's fields are skipped. Checked exceptions escape
     * unchecked through sneakyThrow.
     */
    public Message2 readMessage(ExpandablePanel expandablePanel) {
        try {
            if (this.recursionDepth >= 64) {
                throw new MessageException("Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
            }
            // Tag 8 is field 1 with wire type 0; anything else, including end of input, fails.
            if (readTag() != 8) {
                throw new MessageException("Protocol message contained an invalid tag (zero).");
            }
            int messageId = readRawVarint32();
            if (messageId == 1) {
                skipMessage();
                return null;
            }
            // The registry's view maps message ids to creators.
            MessageCreator messageCreator = (MessageCreator) ((IntMap) expandablePanel.view).get(messageId);
            Message2 create = messageCreator != null ? messageCreator.create() : null;
            if (create == null) {
                log.warn(Formatter.appendInt(messageId, "Can't create message with id="));
                skipMessage();
                return create;
            }
            // Depth goes up only around mergeFrom and comes back down in finally, so a failure
            // leaves it balanced.
            this.recursionDepth++;
            try {
                create.mergeFrom(this, expandablePanel);
                return create;
            } finally {
                this.recursionDepth--;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public byte readRawByte() throws MessageException {
        // The refill must succeed here; a drained buffer at the end of data throws truncated.
        if (this.bufferPos == this.bufferSize) {
            refillBuffer2(true);
        }
        byte[] bytes = this.buffer;
        int pos = this.bufferPos;
        this.bufferPos = pos + 1;
        return bytes[pos];
    }

    public int readRawLittleEndian32() throws MessageException {
        // Least significant byte first; masking with 255 stops sign extension. Java evaluates the
        // operands left to right, so the bytes are consumed in order.
        return (readRawByte() & 255) | ((readRawByte() & 255) << 8) | ((readRawByte() & 255) << 16) | ((readRawByte() & 255) << 24);
    }

    public long readRawLittleEndian64() throws MessageException {
        return (readRawByte() & 255L) | ((readRawByte() & 255L) << 8) | ((readRawByte() & 255L) << 16) | ((readRawByte() & 255L) << 24) | ((readRawByte() & 255L) << 32) | ((readRawByte() & 255L) << 40) | ((readRawByte() & 255L) << 48) | ((readRawByte() & 255L) << 56);
    }

    /**
     * Seven bits per byte, lowest group first, with the top bit set on every byte but the last, so
     * a nonnegative byte ends the value. E.g. bytes 0xAC 0x02 give 0x2C | (2 << 7) = 300.
     */
    public int readRawVarint32() throws MessageException {
        byte byte1 = readRawByte();
        if (byte1 >= 0) {
            return byte1;
        }
        int low7 = byte1 & 127;
        byte byte2 = readRawByte();
        if (byte2 >= 0) {
            return low7 | (byte2 << 7);
        }
        int low14 = low7 | ((byte2 & 127) << 7);
        byte byte3 = readRawByte();
        if (byte3 >= 0) {
            return low14 | (byte3 << 14);
        }
        int low21 = low14 | ((byte3 & 127) << 14);
        byte byte4 = readRawByte();
        if (byte4 >= 0) {
            return low21 | (byte4 << 21);
        }
        int low28 = low21 | ((byte4 & 127) << 21);
        byte byte5 = readRawByte();
        // Only the low four bits of the fifth byte fit in 32 bits; the shift drops the rest.
        int value = low28 | (byte5 << 28);
        if (byte5 >= 0) {
            return value;
        }
        // Discard the upper bytes of a 64-bit varint
        for (int index = 0; index < 5; index++) {
            if (readRawByte() >= 0) {
                return value;
            }
        }
        // More than ten bytes in all is not a valid varint.
        throw new MessageException("CodedInputStream encountered a malformed varint.");
    }

    public long readRawVarint64() throws MessageException {
        long result = 0;
        // At most ten bytes, shifts 0 to 63; a tenth byte with its top bit still set fails.
        for (int shift = 0; shift < 64; shift += 7) {
            byte current = readRawByte();
            result |= (long) (current & 127) << shift;
            if ((current & 128) == 0) {
                return result;
            }
        }
        throw new MessageException("CodedInputStream encountered a malformed varint.");
    }

    public String readString() throws MessageException {
        int length = readRawVarint32();
        int size = this.bufferSize;
        int pos = this.bufferPos;
        // Decodes straight from the buffer when the whole string is there; a length of 0, or one
        // spanning refills, goes through readRawBytes, which gives an empty array for 0.
        if (length <= size - pos && length > 0) {
            String str = new String(this.buffer, this.bufferPos, length, StandardCharsets.UTF_8);
            this.bufferPos += length;
            return str;
        }
        return new String(readRawBytes(length), StandardCharsets.UTF_8);
    }

    public int readTag() throws MessageException {
        // A drained buffer that can't be refilled is a clean end of input: 0, also stored in
        // lastTag.
        if (this.bufferPos == this.bufferSize && !refillBuffer2(false)) {
            this.lastTag = 0;
            return 0;
        }
        int tag = readRawVarint32();
        this.lastTag = tag;
        // The field number is the tag shifted right by 3, and field 0 is never valid.
        if (tag >>> 3 != 0) {
            return tag;
        }
        throw new MessageException("Protocol message contained an invalid tag (zero).");
    }

    /**
     * Skips one field's value by wire type and returns false only for an end-group tag, which
     * tells skipMessage to stop.
     */
    public boolean skipField(int tag) throws MessageException {
        int wireType = tag & 7;
        if (wireType == 0) {
            readRawVarint32();
            return true;
        }
        if (wireType == 1) {
            readRawLittleEndian64();
            return true;
        }
        if (wireType != 2) {
            if (wireType == 3) {
                skipMessage();
                // E.g. start-group tag 27 (field 3, type 3) must be closed by 3 << 3 | 4 = 28.
                if (this.lastTag == (((tag >>> 3) << 3) | 4)) {
                    return true;
                }
                throw new MessageException("Protocol message end-group tag did not match expected tag.");
            }
            if (wireType == 4) {
                return false;
            }
            if (wireType != 5) {
                throw new MessageException("Protocol message tag had invalid wire type.");
            }
            readRawLittleEndian32();
            return true;
        }
        // Wire type 2: a varint length, then that many bytes.
        skipRawBytes(readRawVarint32());
        return true;
    }

    /**
     * Skips fields until end of input or an end-group tag, leaving that end tag in lastTag.
     */
    public void skipMessage() throws MessageException {
        int tag;
        do {
            tag = readTag();
            if (tag == 0) {
                return;
            }
        } while (skipField(tag));
    }

    /**
     * Same limit rule as readRawBytes, but it only moves the position.
     */
    public void skipRawBytes(int size) throws MessageException {
        if (size < 0) {
            throw new MessageException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int retired = this.totalBytesRetired;
        int pos = this.bufferPos;
        int limit = this.currentLimit;
        if (retired + pos + size > limit) {
            skipRawBytes(limit - retired - pos);
            throw MessageException.truncatedMessage();
        }
        int available = this.bufferSize - pos;
        if (size <= available) {
            this.bufferPos = pos + size;
            return;
        }
        // available counts bytes already skipped; each refill either covers the rest or is skipped
        // whole. E.g. size 5000 with 904 buffered ends in the first refill at bufferPos 4096.
        this.bufferPos = this.bufferSize;
        while (true) {
            refillBuffer2(true);
            int remaining = size - available;
            int chunkSize = this.bufferSize;
            if (remaining <= chunkSize) {
                this.bufferPos = remaining;
                return;
            } else {
                available += chunkSize;
                this.bufferPos = chunkSize;
            }
        }
    }

    /**
     * Adds back the bytes held past the limit, then trims again so bufferSize never crosses
     * currentLimit. E.g. 4096 bytes read with 0 retired and a limit of 1000 leave bufferSize 1000
     * and 3096 held back.
     */
    public void recomputeBufferSizeAfterLimit() {
        int size = this.bufferSize + this.bufferSizeAfterLimit;
        this.bufferSize = size;
        int end = this.totalBytesRetired + size;
        int limit = this.currentLimit;
        if (end <= limit) {
            this.bufferSizeAfterLimit = 0;
            return;
        }
        int overflow = end - limit;
        this.bufferSizeAfterLimit = overflow;
        this.bufferSize = size - overflow;
    }

    /**
     * Moves the consumed buffer into totalBytesRetired and reads the next block; the buffer must
     * already be drained. At the limit or end of stream it returns false when mustSucceed is
     * false, else throws truncated.
     */
    public boolean refillBuffer2(boolean mustSucceed) throws MessageException {
        try {
            if (this.bufferPos < this.bufferSize) {
                throw new IllegalStateException("refillBuffer() called when buffer wasn't empty.");
            }
            int retired = this.totalBytesRetired;
            int size = this.bufferSize;
            if (retired + size == this.currentLimit) {
                if (!mustSucceed) {
                    return false;
                }
                throw MessageException.truncatedMessage();
            }
            this.totalBytesRetired = retired + size;
            this.bufferPos = 0;
            InputStream inputStream = this.input;
            this.bufferSize = inputStream == null ? -1 : inputStream.read(this.buffer);
            int read = this.bufferSize;
            // InputStream.read gives -1 at end or a positive count for a nonempty array; anything
            // else is rejected.
            if (read == 0 || read < -1) {
                throw new IllegalStateException(StringUtils.concatAround(this.bufferSize, "InputStream#read(byte[]) returned invalid result: ", "\nThe InputStream implementation is buggy."));
            }
            if (read != -1) {
                recomputeBufferSizeAfterLimit();
                int total = this.totalBytesRetired + this.bufferSize + this.bufferSizeAfterLimit;
                // The total read may not pass 64 MiB; a negative total means int overflow.
                if (total <= 67108864 && total >= 0) {
                    return true;
                }
                throw new MessageException("Protocol message was too large.  May be malicious.  Use CodedInputStream.setSizeLimit() to increase the size limit.");
            }
            // End of stream leaves bufferPos 0 equal to bufferSize 0, so the buffer reads as
            // drained.
            this.bufferSize = 0;
            if (mustSucceed) {
                throw MessageException.truncatedMessage();
            }
            return false;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // The names below are the same reads under the other names that messages use.

    public Message2 readObject(ExpandablePanel registry) {
        return readMessage(registry);
    }

    /**
     * An int32 field: a varint, of which the low 32 bits are kept.
     */
    public int readInt() throws MessageException {
        return readRawVarint32();
    }

    public int readInt32() throws MessageException {
        return readRawVarint32();
    }

    public int readEnum() throws MessageException {
        return readRawVarint32();
    }

    public int readEnumValue() throws MessageException {
        return readRawVarint32();
    }

    /**
     * The int64 names read a full 64-bit varint, unlike the 32-bit reads above.
     */
    public long readLong() throws MessageException {
        return readRawVarint64();
    }

    public long readInt64() throws MessageException {
        return readRawVarint64();
    }

    public boolean readBoolean() throws MessageException {
        return readBool();
    }

    /**
     * Reads from the stream; a failing stream counts as data that can't be read.
     */
    private static int readStream(InputStream inputStream, byte[] chunk, int offset, int length) throws MessageException {
        try {
            return inputStream.read(chunk, offset, length);
        } catch (MessageException e) {
            throw e;
        } catch (IOException e) {
            MessageException failure = new MessageException("Protocol message could not be read: " + e.getMessage());
            failure.initCause(e);
            throw failure;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the object is thrown unchanged; the RuntimeException return
        // type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
