package app.helper;

import app.proto3.Message2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes messages in the wire form that app.proto3.MessageReader reads. Each field starts with a
 * varint tag, (field << 3) | wire type: 0 varint, 1 fixed64, 2 length-delimited, 3 and 4 the
 * start and end of a group, 5 fixed32. A message's first field is field 1 holding its id; a
 * nested message is a group, so the reader ends it at the end-group tag. A top-level message is
 * written with message.writeTo(writer, false, null) and ends with the output.
 */
public final class MessageWriter {
    public final OutputStream output;
    /**
     * The second role (built with a client and a kind): the order repository's customer source,
     * a TaggedWrapper over the customer service that the repository asks for a company's customer
     * info; null for a writer.
     */
    public final Object client;
    public final int kind;

    public MessageWriter(OutputStream output) {
        this.output = output;
        this.client = null;
        this.kind = 0;
        this.busHolder = null;
    }

    /** The customer source role (the order screen builds it with kind 23); it writes nothing. */
    public MessageWriter(Object client, int kind) {
        this.output = null;
        this.client = client;
        this.kind = kind;
        this.busHolder = client;
    }

    /** The client again (a BusHolder over the session), as the trip payment screen reads the session's payment events. */
    public Object busHolder;

    public void writeRawByte(int value) throws IOException {
        output.write(value);
    }

    /**
     * Seven bits a byte, low group first, the high bit set on every byte but the last. A negative
     * value takes all ten bytes.
     */
    public void writeVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeFieldTag(int field, int wireType) throws IOException {
        writeVarint64((field << 3) | wireType);
    }

    /**
     * An int field is a varint. A negative value is sign-extended to 64 bits, and the reader keeps
     * its low 32 bits.
     */
    public void writeInt(int field, int value) throws IOException {
        writeFieldTag(field, 0);
        writeVarint64(value);
    }

    public void writeLong(int field, long value) throws IOException {
        writeFieldTag(field, 0);
        writeVarint64(value);
    }

    public void writeBoolean(int field, boolean value) throws IOException {
        writeFieldTag(field, 0);
        writeRawByte(value ? 1 : 0);
    }

    public void writeDouble(int field, double value) throws IOException {
        writeFieldTag(field, 1);
        writeLittleEndian64(Double.doubleToRawLongBits(value));
    }

    public void writeFloat(int field, float value) throws IOException {
        writeFieldTag(field, 5);
        writeLittleEndian32(Float.floatToRawIntBits(value));
    }

    public void writeString(int field, String value) throws IOException {
        writeBytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeBytes(int field, byte[] value) throws IOException {
        writeFieldTag(field, 2);
        writeVarint64(value.length);
        output.write(value);
    }

    /**
     * Writes the message as a group of this field. With nested set, clazz names the class that the
     * message must be; the message checks it.
     */
    public void writeMessage(int field, boolean nested, Class clazz, Message2 message) throws IOException {
        writeFieldTag(field, 3);
        message.writeTo(this, nested, clazz);
        writeFieldTag(field, 4);
    }

    public void writeLittleEndian32(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            writeRawByte((value >>> (8 * i)) & 0xFF);
        }
    }

    public void writeLittleEndian64(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            writeRawByte((int) ((value >>> (8 * i)) & 0xFF));
        }
    }

    // The same writes under the other names that messages use. The id that opens each message
    // (field 1) goes through writeTypeId, writeHeader, writeTag or writeId.

    public void writeInt32(int field, int value) throws IOException {
        writeInt(field, value);
    }

    public void writeUInt(int field, int value) throws IOException {
        writeInt(field, value);
    }

    public void writeUInt32(int field, int value) throws IOException {
        writeInt(field, value);
    }

    public void writeUnsigned(int field, int value) throws IOException {
        writeInt(field, value);
    }

    /**
     * Written as a plain int varint, which readInt reads back, negative values included.
     */
    public void writeSInt(int field, int value) throws IOException {
        writeInt(field, value);
    }

    public void writeEnum(int field, int code) throws IOException {
        writeInt(field, code);
    }

    public void writeTypeId(int field, int id) throws IOException {
        writeInt(field, id);
    }

    public void writeHeader(int field, int id) throws IOException {
        writeInt(field, id);
    }

    public void writeTag(int field, int id) throws IOException {
        writeInt(field, id);
    }

    public void writeId(int field, int id) throws IOException {
        writeInt(field, id);
    }

    public void writeInt64(int field, long value) throws IOException {
        writeLong(field, value);
    }

    public void writeBool(int field, boolean value) throws IOException {
        writeBoolean(field, value);
    }

    public void writeObject(int field, boolean nested, Class clazz, Message2 message) throws IOException {
        writeMessage(field, nested, clazz, message);
    }
}
