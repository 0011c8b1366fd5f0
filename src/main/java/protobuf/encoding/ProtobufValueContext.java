/*
 * Lets a value encoder write exactly one scalar for the field the encoder context set just before
 * calling it. The value goes back through the owner's encodeObject or encodeInt with the stored
 * field and skip rule.
 */
package protobuf.encoding;

import app.writer.FieldDescriptor;
import app.writer.ScalarWriter;
import app.writer.WriteException;

import java.io.IOException;

public final class ProtobufValueContext implements ScalarWriter {
  public final ProtobufEncoderContext owner;
  public boolean valueEncoded = false;
  public FieldDescriptor currentField;
  public boolean skipDefault = false;

  public ProtobufValueContext(ProtobufEncoderContext protobufEncoderContext) {
    this.owner = protobufEncoderContext;
  }

  @Override
  public final ScalarWriter writeName(String str) throws IOException {
    // A second write in one call throws WriteException; the flag is cleared again by the owner
    // before each value encoder call.
    if (this.valueEncoded) {
      throw new WriteException("Cannot encode a second value in the ValueEncoderContext");
    }
    this.valueEncoded = true;
    this.owner.encodeObject(this.currentField, str, this.skipDefault);
    return this;
  }

  @Override
  public final ScalarWriter writeRawBoolean(boolean z) throws IOException {
    if (this.valueEncoded) {
      throw new WriteException("Cannot encode a second value in the ValueEncoderContext");
    }
    this.valueEncoded = true;
    // Booleans go out as varint 1 or 0, and false is omitted when skipDefault is set.
    this.owner.encodeInt(this.currentField, z ? 1 : 0, this.skipDefault);
    return this;
  }
}
