/*
 * Payment order request that adds a single optional cvv string under tag 2 to its parent's fields,
 * with message id 1477. writeTo writes the header and then writeFields, which writes the parent
 * body before cvv. readField reads back only tag 2, and toString builds text through appendFields
 * in the default mode.
 */
package app.payment3;

import java.io.IOException;
import app.format2.Formatter;
import app.helper.MessageWriter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class CardPaymentRequest extends PaymentOrderRequestData {
    public String cvv;

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final int getId() {
        return 1477;
    }

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean pkg, Class mcls) throws IOException {
        // Converting this class to null selects the own-field branch below; any other class is
        // handed on to the parent.
        if (mcls != null) {
            if (mcls.equals(CardPaymentRequest.class)) {
                mcls = null;
            }
        }
        super.writeBody(messageWriter, pkg, mcls);
        // cvv is written only when own fields are selected and it is non-null. For example, a null
        // cvv leaves only the parent body after the header.
        if (mcls == null && this.cvv != null) {
            messageWriter.writeString(2, this.cvv);
        }
    }

    @Override
    public final void writeTo(MessageWriter messageWriter, boolean pkg, Class mcls) throws IOException {
        // A foreign non-null class is delegated; null or this class writes header 1 with id 1477.
        if (mcls != null && !mcls.equals(CardPaymentRequest.class)) {
            super.writeFields(messageWriter, pkg, mcls);
        } else {
            messageWriter.writeHeader(1, 1477);
            writeFields(messageWriter, pkg, mcls);
        }
    }

    @Override
    public final void appendFields(MessageBuilder builder, StateProvider provider) {
        builder.writeText("CardPaymentRequestData{");
        if (provider.isReady()) {
            builder.writeText("..}");
            return;
        }
        super.appendFields(builder, provider);
        Formatter.start(builder, ", ", builder, provider).printField(2, "cvv", this.cvv);
        builder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel listener, int tag) throws IOException {
        // Any tag other than 2 returns false without consuming input.
        if (tag != 2) {
            return false;
        }
        this.cvv = messageReader.readString();
        return true;
    }

    @Override
    public final String toString() {
        int i = MessageSupport.defaultFlags;
        MessageBuilder builder = new MessageBuilder();
        appendFields(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
