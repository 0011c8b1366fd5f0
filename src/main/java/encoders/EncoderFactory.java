package encoders;

import app.writer.FieldWriter;
import app.writer.ThrowingSink;
import app.writer.WriteException;
import protobuf.encoding.ProtobufEncoderContext;

import java.io.IOException;
import java.util.Map;

/**
 * Kind 1 writes a map entry as a nested message of its key (tag 1) and value (tag 2); kind 2 is
 * the encoder of last resort and fails for every value, naming its type.
 */
public final class EncoderFactory implements ThrowingSink {
    public final int kind;

    public EncoderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value, Object writer) throws IOException {
        switch (kind) {
            case 1: {
                Map.Entry entry = (Map.Entry) value;
                FieldWriter fieldWriter = (FieldWriter) writer;
                fieldWriter.writeObject(ProtobufEncoderContext.KEY_DESCRIPTOR, entry.getKey());
                fieldWriter.writeObject(ProtobufEncoderContext.VALUE_DESCRIPTOR, entry.getValue());
                return;
            }
            case 2:
                throw new WriteException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            default:
                throw new IllegalArgumentException("Unknown encoder " + kind);
        }
    }
}
