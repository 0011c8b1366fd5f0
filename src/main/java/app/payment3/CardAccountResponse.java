/*
 * Carries two optional strings for a response with message id 1489: card3dsUrl under tag 7 and
 * encrypted3dsPageBody under tag 8. writeFields writes the parent body first and then whichever of
 * the two is non-null. readField reads back only those two tags. The text form lists the parent's
 * fields before these two, and toString obtains its text from Logger.
 */
package app.payment3;

import java.io.IOException;
import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class CardAccountResponse extends PaymentAccountResponseData {
    public String card3dsUrl;
    public String encrypted3dsPageBody;

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final int getId() {
        return 1489;
    }

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean pkg, Class mcls) throws IOException {
        // A target equal to this class becomes null, which selects this class's own tags. Any
        // other class is passed to the parent unchanged and the tag block is skipped.
        if (mcls != null) {
            if (mcls.equals(CardAccountResponse.class)) {
                mcls = null;
            }
        }
        // The parent body precedes tags 7 and 8 on the wire.
        super.writeBody(messageWriter, pkg, mcls);
        if (mcls == null) {
            if (this.card3dsUrl != null) {
                messageWriter.writeString(7, this.card3dsUrl);
            }
            if (this.encrypted3dsPageBody != null) {
                messageWriter.writeString(8, this.encrypted3dsPageBody);
            }
        }
    }

    @Override
    public final void writeTo(MessageWriter messageWriter, boolean pkg, Class mcls) throws IOException {
        // A non-null foreign class goes to the parent; null or this class writes header 1 with id
        // 1489 and then the fields.
        if (mcls != null && !mcls.equals(CardAccountResponse.class)) {
            super.writeFields(messageWriter, pkg, mcls);
        } else {
            messageWriter.writeHeader(1, 1489);
            writeFields(messageWriter, pkg, mcls);
        }
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("CardAccountResponseData{");
        // A ready provider cuts the text to "..}" and skips both fields.
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        super.appendFields(builder, provider);
        TextFieldPrinter TextPrinter = Formatter.start(builder, ", ", builder, provider);
        TextPrinter.printField(7, "card3dsUrl", this.card3dsUrl);
        TextPrinter.printField(8, "encrypted3dsPageBody", this.encrypted3dsPageBody);
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel listener, int tag) throws IOException {
        // Only tags 7 and 8 are read here; any other tag returns false unread.
        switch (tag) {
            case 7:
                this.card3dsUrl = messageReader.readString();
                return true;
            case 8:
                this.encrypted3dsPageBody = messageReader.readString();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final String toString() {
        // Text comes from Logger through a wrapper with argument 9 rather than from appendFields
        // directly.
        TypedMessageWriter writer = new TypedMessageWriter(this, 9);
        int i = MessageSupport.defaultFlags;
        return Logger.format(writer);
    }
}
