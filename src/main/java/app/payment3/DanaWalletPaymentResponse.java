/*
 * Extends PaymentOrderResponse with one optional string, paymentLink, as field 2, written after
 * the superclass fields, read back in readField and printed after the superclass description. Its
 * toString hands a TypedMessageWriter built from this object to Logger.describe instead of filling
 * a MessageBuilder itself.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.format2.Formatter;
import java.io.IOException;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class DanaWalletPaymentResponse extends PaymentOrderResponse {
    /**
     * Optional; left null, no field 2 is written.
     */
    public String paymentLink = null;

    @Override
    public final int getId() {
        return 1837;
    }

    @Override
    public final void writeBody(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        String str;
        // Clearing a matching class makes this level write paymentLink; for any other class only
        // the superclass call runs.
        if (cls != null && cls.equals(DanaWalletPaymentResponse.class)) {
            cls = null;
        }
        super.writeBody(messageWriter, z, cls);
        if (cls == null && (str = this.paymentLink) != null) {
            messageWriter.writeString(2, str);
        }
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // Type id 1837 comes first for a null class or this class; other classes are passed to the
        // superclass's writeTo.
        if (cls == null || cls.equals(DanaWalletPaymentResponse.class)) {
            messageWriter.writeTypeId(1, 1837);
            writeBody(messageWriter, z, cls);
        } else {
            super.writeTo(messageWriter, z, cls);
        }
    }

    @Override
    public final void appendFields(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("DanaWalletPaymentResponseData{");
        // A ready provider gives "DanaWalletPaymentResponseData{..}"; otherwise the superclass
        // description comes first, then ", " and paymentLink.
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        super.describeTo(messageBuilder, stateProvider);
        Formatter.startFields(messageBuilder, ", ", messageBuilder, stateProvider).writeStringField(2, "paymentLink", this.paymentLink);
        messageBuilder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) throws IOException {
        // Any field number other than 2 returns false without reading.
        if (i != 2) {
            return false;
        }
        this.paymentLink = messageReader.readString();
        return true;
    }

    @Override
    public final String toString() {
        TypedMessageWriter indexedFunction = new TypedMessageWriter(this, 22);
        int textOptions = MessageSupport.TEXT_OPTIONS;
        return Logger.describe(indexedFunction);
    }
}
