/*
 * Implements the Protobuf annotation at runtime, carrying the field's tag number. The encoder
 * context reads it from a field's properties and shifts the tag into each wire key. Equality and
 * hash depend only on the tag and the fixed DEFAULT encoding.
 */
package protobuf.encoding;

public final class ProtobufConfig implements Protobuf {
  public final int tag;

  public final Class annotationType() {
    return Protobuf.class;
  }

  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof Protobuf)) return false;
    Protobuf protobuf = (Protobuf) obj;
    return this.tag == ((ProtobufConfig) protobuf).tag
        && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT);
  }

  public final int hashCode() {
    return (0xde0d66 ^ this.tag) + (0x79ad669e ^ IntEncoding.DEFAULT.hashCode());
  }

  public final String toString() {
    return "@com.google.firebase.encoders.proto.Protobuf(tag="
        + this.tag
        + "intEncoding="
        + IntEncoding.DEFAULT
        + ")";
  }

  public ProtobufConfig(int i) {
    this.tag = i;
  }
}
