/*
 * Key/value pair with message id 1147: a required string key under tag 2 and a required boxed
 * Double value under tag 3. isInitialized needs both to be set. writeTo checks and writes them in
 * tag order and throws MissingFieldException at the first null. readField restores the same tags,
 * and toString gets its text from Logger.
 */
package app.payment3;

import java.io.IOException;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class StringDoubleEntry implements Message2 {
    public String key;
    public Double value;

    @Override // app.message.Message2
    public boolean isInitialized() {
        // Both key and value must be non-null; a value of 0.0 still counts as set because the
        // Double is non-null.
        return (this.key == null || this.value == null) ? false : true;
    }

    @Override // app.message.Message2
    public int getId() {
        return 1147;
    }

    @Override // app.message.Message2
    public boolean readField(MessageReader reader, ExpandablePanel listener, int field) throws IOException {
        if (field == 2) {
            this.key = reader.readString();
            return true;
        } else if (field != 3) {
            return false;
        } else {
            // The value is boxed so that null can mean "not received", which is distinct from 0.0.
            this.value = Double.valueOf(reader.readDouble());
            return true;
        }
    }

    @Override // app.message.Message2
    public void appendFields(MessageBuilder builder, StateProvider provider) {
        String texts;
        builder.writeText("StringDoubleEntry{");
        if (provider.isReady()) {
            texts = "..}";
        } else {
            TextFieldPrinter TextPrinter = new TextFieldPrinter(builder, provider);
            // Both fields carry the '*' mark used here for required fields.
            TextPrinter.printField(2, "key*", this.key);
            TextPrinter.printValue(this.value, 3, "value*");
            texts = "}";
        }
        builder.writeText(texts);
    }

    @Override // app.message.Message2
    public void mergeFrom(MessageReader in, ExpandablePanel listener) throws MessageException {
        MessageSupport.mergeFrom(this, in, listener);
    }

    @Override // app.message.Message2
    public MessageBuilder serializeTo(MessageBuilder out) {
        MessageSupport.serializeTo(this, out);
        return out;
    }

    @Override
    public String toString() {
        // Text comes from Logger through an envelope wrapper with argument 13.
        MessageEnvelope envelope = new MessageEnvelope(this, 13);
        int i = MessageSupport.defaultFlags;
        return Logger.format(envelope);
    }

    @Override // app.message.Message2
    public void writeTo(MessageWriter out, boolean byTag, Class clazz) throws IOException {
        if (clazz != null && !clazz.equals(StringDoubleEntry.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(StringDoubleEntry.class), " does not extends ", String.valueOf(clazz)));
        }
        out.writeHeader(1, 1147);
        // After the class check above, the condition holds whenever it is reached.
        if ((clazz != null && clazz.equals(StringDoubleEntry.class) ? null : clazz) == null) {
            // key is checked and written before value is checked, so a missing value throws after
            // tag 2 has been written.
            if (this.key == null) {
                throw new MissingFieldException("StringDoubleEntry", "key");
            }
            out.writeString(2, this.key);
            if (this.value == null) {
                throw new MissingFieldException("StringDoubleEntry", "value");
            }
            // The null check above guarantees that unboxing cannot throw here.
            out.writeDouble(3, this.value.doubleValue());
        }
    }
}
