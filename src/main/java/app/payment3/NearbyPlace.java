/*
 * Place record with message id 679 made of a required Address2 under tag 2 and a required placeId
 * string under tag 3. isInitialized is false unless both are set. writeTo checks and writes them
 * in tag order and throws MissingFieldException at the first one missing. readField restores the
 * same tags, and the text form lists both with a '*' suffix.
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

public final class NearbyPlace implements Message2 {
    public Address2 address;
    public String placeId;

    @Override // app.message.Message2
    public boolean isInitialized() {
        // Either field being null makes the message uninitialized; both must be set.
        return (this.address == null || this.placeId == null) ? false : true;
    }

    @Override // app.message.Message2
    public int getId() {
        return 679;
    }

    @Override // app.message.Message2
    public boolean readField(MessageReader reader, ExpandablePanel listener, int field) throws IOException {
        if (field == 2) {
            // The nested address is read through the reader and cast to Address2; a message of
            // another type would fail the cast.
            this.address = (Address2) reader.readMessage(listener);
            return true;
        } else if (field != 3) {
            return false;
        } else {
            this.placeId = reader.readString();
            return true;
        }
    }

    @Override // app.message.Message2
    public void appendFields(MessageBuilder builder, StateProvider provider) {
        String texts;
        builder.writeText("NearbyPlace{");
        if (provider.isReady()) {
            texts = "..}";
        } else {
            TextFieldPrinter TextPrinter = new TextFieldPrinter(builder, provider);
            // The '*' suffix appears on exactly the fields writeTo requires, as in the other
            // required-field messages here.
            TextPrinter.printMessage(2, "address*", this.address);
            TextPrinter.printField(3, "placeId*", this.placeId);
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
        if (clazz != null && !clazz.equals(NearbyPlace.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(NearbyPlace.class), " does not extends ", String.valueOf(clazz)));
        }
        out.writeHeader(1, 679);
        // Reached only with clazz null or this class, so the branch always runs.
        if ((clazz != null && clazz.equals(NearbyPlace.class) ? null : clazz) == null) {
            // address is checked and written before placeId is checked. A missing placeId
            // therefore throws after the header and tag 2 are already in out.
            if (this.address == null) {
                throw new MissingFieldException("NearbyPlace", "address");
            }
            // The nested target class is Address2.class only when byTag is true.
            out.writeMessage(2, byTag, byTag ? Address2.class : null, this.address);
            if (this.placeId == null) {
                throw new MissingFieldException("NearbyPlace", "placeId");
            }
            out.writeString(3, this.placeId);
        }
    }
}
