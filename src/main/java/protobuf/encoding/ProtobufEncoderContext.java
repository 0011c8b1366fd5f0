/*
 * Encodes objects into Protocol Buffers wire format on the out stream. Each write method turns a
 * field's tag into a key of tag shifted left three bits joined with a wire type, then writes the
 * value; most paths skip zero, empty or false values unless told otherwise. encodeObject picks the
 * encoding by runtime type and falls back to registered encoders. Nested messages are encoded
 * twice: first into a counting stream to learn their length, then for real after the key and
 * length, with out swapped in between. The single valueContext is shared and reset before each
 * value encoder call.
 */
package protobuf.encoding;

import app.writer.FieldDescriptor;
import app.writer.FieldWriter;
import app.writer.ThrowingBiConsumer;
import app.writer.ThrowingSink;
import app.writer.WriteException;
import encoders.EncoderFactory;
import support.CipherStrategies;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufEncoderContext implements FieldWriter {
  public static final FieldDescriptor KEY_DESCRIPTOR;
  public static final EncoderFactory MAP_ENTRY_ENCODER;
  public static final FieldDescriptor VALUE_DESCRIPTOR;
  public static final Charset UTF_8;
  /**
   * Encoders for whole messages, looked up by the object's runtime class and written as
   * length-prefixed nested fields.
   */
  public final Map objectEncoders;
  public OutputStream out;
  /**
   * Encoders that emit a single scalar through valueContext instead of a nested message.
   */
  public final Map valueEncoders;
  /**
   * Used as a nested-message encoder for objects that match no type and no registered encoder.
   */
  public final ThrowingSink fallbackEncoder;
  public final ProtobufValueContext valueContext = new ProtobufValueContext(this);

  public ProtobufEncoderContext(
      ByteArrayOutputStream byteArrayOutputStream,
      Map map,
      Map map2,
      ThrowingSink throwingSink) {
    this.out = byteArrayOutputStream;
    this.objectEncoders = map;
    this.valueEncoders = map2;
    this.fallbackEncoder = throwingSink;
  }

  /**
   * Throws WriteException when the field carries no Protobuf config, so every key-writing path
   * fails before writing anything for an unconfigured field.
   */
  public static int getTag(FieldDescriptor fieldDescriptor) {
    Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
    if (protobuf != null) {
      return ((ProtobufConfig) protobuf).tag;
    }
    throw new WriteException("Field has no @Protobuf config");
  }

  @Override
  public final FieldWriter writeObject(FieldDescriptor field, Object value) throws IOException {
    encodeObject(field, value, true);
    return this;
  }

  @Override
  public final FieldWriter writeDouble(FieldDescriptor fieldDescriptor, double d) throws IOException {
    encodeDouble(fieldDescriptor, d, true);
    return this;
  }

  @Override
  public final FieldWriter writeLong(FieldDescriptor fieldDescriptor, long value) throws IOException {
    // Zero is the protobuf default and is omitted, so a field set to 0 produces no bytes at all.
    if (value == 0) {
      return this;
    }
    Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
    if (protobuf == null) {
      throw new WriteException("Field has no @Protobuf config");
    }
    // Wire type 0 (varint) is implied by leaving the low three bits zero; tag 3 gives key byte 24.
    writeVarint32(((ProtobufConfig) protobuf).tag << 3);
    writeVarint64(value);
    return this;
  }

  @Override
  public final FieldWriter writeInt(FieldDescriptor fieldDescriptor, int value) throws IOException {
    encodeInt(fieldDescriptor, value, true);
    return this;
  }

  @Override
  public final FieldWriter writeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
    encodeInt(fieldDescriptor, value ? 1 : 0, true);
    return this;
  }

  public final void encodeDouble(FieldDescriptor field, double d, boolean skipDefault) throws IOException {
    // Since -0.0 == 0.0 in Java, negative zero is skipped as well.
    if (skipDefault && d == 0.0d) {
      return;
    }
    // Wire type 1 marks a fixed 64-bit value, followed by the eight little-endian bytes of the
    // double.
    writeVarint32((getTag(field) << 3) | 1);
    this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
  }

  /**
   * Negative ints go through writeVarint32, which treats them as unsigned, so -1 takes five bytes.
   */
  public final void encodeInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
    if (skipDefault && value == 0) {
      return;
    }
    Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
    if (protobuf == null) {
      throw new WriteException("Field has no @Protobuf config");
    }
    writeVarint32(((ProtobufConfig) protobuf).tag << 3);
    writeVarint32(value);
  }

  public final void encodeObject(FieldDescriptor field, Object obj, boolean skipDefault) throws IOException {
    // Null is never written, regardless of skipDefault.
    if (obj == null) {
      return;
    }
    if (obj instanceof CharSequence) {
      CharSequence charSequence = (CharSequence) obj;
      if (skipDefault && charSequence.length() == 0) {
        return;
      }
      // Wire type 2 is length-delimited: for tag 3 and "hi" the bytes are 26, 2, then the two
      // UTF-8 bytes.
      writeVarint32((getTag(field) << 3) | 2);
      byte[] bytes = charSequence.toString().getBytes(UTF_8);
      writeVarint32(bytes.length);
      this.out.write(bytes);
      return;
    } else if (obj instanceof Collection) {
      // Elements are written as repeated fields with skipDefault false, so empty strings and zeros
      // inside a list still appear and the element count is kept.
      for (Object element : (Collection) obj) {
        encodeObject(field, element, false);
      }
      return;
    } else if (obj instanceof Map) {
      // Each map entry becomes its own nested message, again without skipping empty ones.
      for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
        encodeNested(MAP_ENTRY_ENCODER, field, entry, false);
      }
      return;
    } else if (obj instanceof Double) {
      encodeDouble(field, ((Double) obj).doubleValue(), skipDefault);
      return;
    } else if (obj instanceof Float) {
      float floatValue = ((Float) obj).floatValue();
      if (skipDefault && floatValue == 0.0f) {
        return;
      }
      // Wire type 5 marks a fixed 32-bit value, written as four little-endian float bytes.
      writeVarint32((getTag(field) << 3) | 5);
      this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
      return;
    } else if (obj instanceof Number) {
      // Every other Number, including Integer, Short and Byte, is widened to long and written as a
      // varint.
      long longValue = ((Number) obj).longValue();
      if (skipDefault && longValue == 0) {
        return;
      }
      Protobuf protobuf = (Protobuf) field.properties.get(Protobuf.class);
      if (protobuf == null) {
        throw new WriteException("Field has no @Protobuf config");
      }
      writeVarint32(((ProtobufConfig) protobuf).tag << 3);
      writeVarint64(longValue);
      return;
    } else if (obj instanceof Boolean) {
      encodeInt(field, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
      return;
    } else if (obj instanceof byte[]) {
      byte[] bytes = (byte[]) obj;
      if (skipDefault && bytes.length == 0) {
        return;
      }
      writeVarint32((getTag(field) << 3) | 2);
      writeVarint32(bytes.length);
      this.out.write(bytes);
      return;
    } else {
      // Registered message encoders win over value encoders, which win over IntProvider, Enum and
      // finally the fallback.
      ThrowingSink throwingSink = (ThrowingSink) this.objectEncoders.get(obj.getClass());
      if (throwingSink != null) {
        encodeNested(throwingSink, field, obj, skipDefault);
        return;
      }
      ThrowingBiConsumer throwingBiConsumer = (ThrowingBiConsumer) this.valueEncoders.get(obj.getClass());
      if (throwingBiConsumer != null) {
        ProtobufValueContext protobufValueContext = this.valueContext;
        // The shared value context is reset so the value encoder may write exactly one value, for
        // this field and with this skip rule.
        protobufValueContext.valueEncoded = false;
        protobufValueContext.currentField = field;
        protobufValueContext.skipDefault = skipDefault;
        throwingBiConsumer.accept(obj, protobufValueContext);
        return;
      } else if (obj instanceof IntProvider) {
        encodeInt(field, ((IntProvider) obj).value(), true);
        return;
      } else if (!(obj instanceof Enum)) {
        encodeNested(this.fallbackEncoder, field, obj, skipDefault);
        return;
      } else {
        encodeInt(field, ((Enum) obj).ordinal(), true);
        return;
      }
    }
  }

  /**
   * The sink runs twice and must write the same bytes both times, because the length written
   * before the body comes from the first run.
   */
  public final void encodeNested(ThrowingSink throwingSink, FieldDescriptor fieldDescriptor, Object obj, boolean skipDefault) throws IOException {
    CountingOutputStream countingOutputStream = new CountingOutputStream();
    countingOutputStream.count = 0L;
    try {
      OutputStream outputStream = this.out;
      // While the first run executes, every nested write lands in the counting stream and only
      // adds to its count.
      this.out = countingOutputStream;
      try {
          throwingSink.accept(obj, this);
          this.out = outputStream;
          long length = countingOutputStream.count;
          countingOutputStream.close();
          // An empty nested message is dropped entirely when skipping defaults; otherwise a key
          // and a zero length are still written.
          if (skipDefault && length == 0) {
            return;
          }
          writeVarint32((getTag(fieldDescriptor) << 3) | 2);
          writeVarint64(length);
          // The second run writes the real body to the restored stream, directly after the key and
          // length.
          throwingSink.accept(obj, this);
      } catch (Throwable th) {
        // Restores the previous stream before rethrowing, so a failing sink does not leave later
        // writes going into the counting stream.
        this.out = outputStream;
        throw th;
      }
    } catch (Throwable th2) {
      try {
        countingOutputStream.close();
      } catch (Throwable th3) {
        th2.addSuppressed(th3);
      }
      throw th2;
    }
  }

  /**
   * Writes seven bits per byte, low bits first, with bit 128 set on every byte but the last. For
   * 300 the bytes are 172 (44 plus 128) and then 2.
   */
  public final void writeVarint32(int value) throws IOException {
    int remaining = value;
    while (true) {
      long high = remaining & -128;
      OutputStream outputStream = this.out;
      if ((high == 0)) {
        outputStream.write(remaining & 127);
        return;
      } else {
        outputStream.write((remaining & 127) | 128);
        // The unsigned shift makes negative input terminate: -1 emits four bytes of 255 and then
        // 15.
        remaining >>>= 7;
      }
    }
  }

  /**
   * Same scheme over 64 bits; -1 takes ten bytes, the last being 1.
   */
  public final void writeVarint64(long value) throws IOException {
    long remaining = value;
    while (true) {
      long high = remaining & -128;
      OutputStream outputStream = this.out;
      if ((high == 0)) {
        outputStream.write(((int) remaining) & 127);
        return;
      } else {
        outputStream.write((((int) remaining) & 127) | 128);
        remaining >>>= 7;
      }
    }
  }

  static {
    // Descriptors named key and value with tags 1 and 2, built once for map entries.
    HashMap keyProperties = CipherStrategies.mapOf(Protobuf.class, new ProtobufConfig(1));
    KEY_DESCRIPTOR = new FieldDescriptor("key", CipherStrategies.toProperties(keyProperties));
    HashMap valueProperties = CipherStrategies.mapOf(Protobuf.class, new ProtobufConfig(2));
    VALUE_DESCRIPTOR = new FieldDescriptor("value", CipherStrategies.toProperties(valueProperties));
    MAP_ENTRY_ENCODER = new EncoderFactory(1);
    // Strings are turned into UTF-8 bytes with this charset before their length is written.
    UTF_8 = Charset.forName("UTF-8");
  }
}
