/*
 * Extends PaymentOrderRequestData with one optional string, returnLink, as field 2. writeFields
 * decides which level writes, writeBody writes the superclass fields and then the link, readField
 * reads it back, and appendFields prints it after the superclass fields.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.format2.Formatter;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class DanaWalletPaymentRequest extends PaymentOrderRequestData {
    /**
     * Optional; null means writeBody sends no field 2.
     */
    public String returnLink = null;

    @Override
    public final int getId() {
        return 1836;
    }

    @Override
    public final void writeBody(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        String str;
        // A class equal to this one is cleared so returnLink is written after the superclass
        // fields; any other class writes only through the superclass.
        if (cls != null && cls.equals(DanaWalletPaymentRequest.class)) {
            cls = null;
        }
        super.writeBody(messageWriter, z, cls);
        if (cls == null && (str = this.returnLink) != null) {
            messageWriter.writeString(2, str);
        }
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // Type id 1836 heads the output only for a null class or this class; other classes are
        // passed to the superclass.
        if (cls == null || cls.equals(DanaWalletPaymentRequest.class)) {
            messageWriter.writeTypeId(1, 1836);
            writeBody(messageWriter, z, cls);
            return;
        }
        super.writeFields(messageWriter, z, cls);
    }

    @Override
    public final void appendFields(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("DanaWalletPaymentRequestData{");
        // A ready provider yields "DanaWalletPaymentRequestData{..}"; otherwise the superclass
        // fields come first, then ", " and returnLink as field 2 through Formatter.
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        super.appendFields(messageBuilder, stateProvider);
        Formatter.startFields(messageBuilder, ", ", messageBuilder, stateProvider).writeStringField(2, "returnLink", this.returnLink);
        messageBuilder.writeText("}");
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) throws IOException {
        // Only field 2 is consumed here; any other number returns false.
        if (i != 2) {
            return false;
        }
        this.returnLink = messageReader.readString();
        return true;
    }

    @Override
    public final String toString() {
        int textOptions = MessageSupport.TEXT_OPTIONS;
        MessageBuilder messageBuilder = new MessageBuilder();
        appendFields(messageBuilder, StateProvider.DEFAULT_MODE);
        return messageBuilder.toString();
    }
}
