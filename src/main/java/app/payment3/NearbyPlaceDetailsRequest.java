/*
 * Request with message id 682 for details of one place. placeId (tag 2) is required and locale
 * (tag 3) is optional. writeTo writes the header, then throws MissingFieldException if placeId is
 * null, else writes it, and adds locale only when set. readField restores both tags, and toString
 * formats through appendFields in the default mode.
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

public final class NearbyPlaceDetailsRequest implements Message2 {
    public String locale;
    public String placeId;

    @Override // app.message.Message2
    public boolean isInitialized() {
        // locale plays no part here, so a request with only placeId set is complete.
        return this.placeId != null;
    }

    @Override // app.message.Message2
    public int getId() {
        return 682;
    }

    @Override // app.message.Message2
    public boolean readField(MessageReader reader, ExpandablePanel listener, int field) throws IOException {
        // Tag 2 sets placeId and tag 3 sets locale; other tags return false unread.
        if (field == 2) {
            this.placeId = reader.readString();
            return true;
        } else if (field != 3) {
            return false;
        } else {
            this.locale = reader.readString();
            return true;
        }
    }

    @Override // app.message.Message2
    public void appendFields(MessageBuilder builder, StateProvider provider) {
        String texts;
        builder.writeText("NearbyPlaceDetailsRequest{");
        if (provider.isReady()) {
            texts = "..}";
        } else {
            TextFieldPrinter TextPrinter = new TextFieldPrinter(builder, provider);
            // Only placeId carries the '*' mark, matching the single field writeTo requires.
            TextPrinter.printField(2, "placeId*", this.placeId);
            TextPrinter.printField(3, "locale", this.locale);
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
        if (clazz != null && !clazz.equals(NearbyPlaceDetailsRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(NearbyPlaceDetailsRequest.class), " does not extends ", String.valueOf(clazz)));
        }
        out.writeHeader(1, 682);
        // Only null or this class reach this point, so the block runs on every successful check.
        if ((clazz != null && clazz.equals(NearbyPlaceDetailsRequest.class) ? null : clazz) == null) {
            // This throws after the header has been written, leaving a partial message in out.
            if (this.placeId == null) {
                throw new MissingFieldException("NearbyPlaceDetailsRequest", "placeId");
            }
            out.writeString(2, this.placeId);
            // A null locale is left out of the output, and a reader then keeps it null.
            if (this.locale != null) {
                out.writeString(3, this.locale);
            }
        }
    }
}
