/*
 * String-to-string pair with message id 764: a required key under tag 2 and a required value under
 * tag 3. It can be built empty and filled by readField, or built directly from both strings.
 * writeTo writes the header and then both fields in tag order, throwing MissingFieldException at
 * the first null. toString formats through appendFields in the default mode.
 */
package app.payment3;

import java.io.IOException;
import app.helper.MessageWriter;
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

public final class StringEntry implements Message2 {
    public String key;
    public String value;

    /**
     * Either argument may be null, but the entry is then uninitialized and writeTo throws for that
     * field.
     */
    public StringEntry(String name, String value2) {
        this.key = name;
        this.value = value2;
    }

    public StringEntry() {
    }

    @Override // app.message.Message2
    public boolean isInitialized() {
        // Both key and value must be set; an empty string counts as set.
        return (this.key == null || this.value == null) ? false : true;
    }

    @Override // app.message.Message2
    public int getId() {
        return 764;
    }

    @Override // app.message.Message2
    public boolean readField(MessageReader reader, ExpandablePanel listener, int field) throws IOException {
        // Tag 2 sets key and tag 3 sets value; other tags return false unread, and a repeated tag
        // overwrites.
        if (field == 2) {
            this.key = reader.readString();
            return true;
        } else if (field != 3) {
            return false;
        } else {
            this.value = reader.readString();
            return true;
        }
    }

    @Override // app.message.Message2
    public void appendFields(MessageBuilder builder, StateProvider provider) {
        String texts;
        builder.writeText("StringEntry{");
        if (provider.isReady()) {
            texts = "..}";
        } else {
            TextFieldPrinter TextPrinter = new TextFieldPrinter(builder, provider);
            // The '*' suffix marks both fields as required in the text form.
            TextPrinter.printField(2, "key*", this.key);
            TextPrinter.printField(3, "value*", this.value);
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
        int i = MessageSupport.defaultFlags;
        MessageBuilder builder = new MessageBuilder();
        appendFields(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }

    @Override // app.message.Message2
    public void writeTo(MessageWriter out, boolean byTag, Class clazz) throws IOException {
        if (clazz != null && !clazz.equals(StringEntry.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(StringEntry.class), " does not extends ", String.valueOf(clazz)));
        }
        out.writeHeader(1, 764);
        // Only null or this class pass the check above, so this branch always runs when reached.
        if ((clazz != null && clazz.equals(StringEntry.class) ? null : clazz) == null) {
            // key is checked and written before value is checked, so a missing value throws with
            // the header and tag 2 already in out.
            if (this.key == null) {
                throw new MissingFieldException("StringEntry", "key");
            }
            out.writeString(2, this.key);
            if (this.value == null) {
                throw new MissingFieldException("StringEntry", "value");
            }
            out.writeString(3, this.value);
        }
    }
}
