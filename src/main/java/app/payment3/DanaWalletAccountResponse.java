/*
 * Adds no fields to PaymentAccountResponseData; it supplies type id 1835 for writing and the label
 * DanaWalletAccountResponseData for text, and leaves every field to the superclass.
 */
package app.payment3;

import app.helper.MessageWriter;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

public final class DanaWalletAccountResponse extends PaymentAccountResponseData {
    @Override
    public final int getId() {
        return 1835;
    }

    @Override
    public final void writeBody(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // A class equal to this one reaches the superclass as null; since this level writes
        // nothing of its own, the body is exactly what the superclass writes.
        if (cls != null && cls.equals(DanaWalletAccountResponse.class)) {
            cls = null;
        }
        super.writeBody(messageWriter, z, cls);
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        // Type id 1835 is written only for a null class or this class; other classes go straight
        // to the superclass's writeFields.
        if (cls == null || cls.equals(DanaWalletAccountResponse.class)) {
            messageWriter.writeTypeId(1, 1835);
            writeBody(messageWriter, z, cls);
            return;
        }
        super.writeFields(messageWriter, z, cls);
    }

    @Override
    public final void appendFields(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("DanaWalletAccountResponseData{");
        String str = "..}";
        // With a provider that isn't ready the text reads
        // "DanaWalletAccountResponseData{<superclass fields>, }"; a ready one gives
        // "DanaWalletAccountResponseData{..}".
        if (!stateProvider.isReady()) {
            super.appendFields(messageBuilder, stateProvider);
            messageBuilder.writeText(", ");
            str = "}";
        }
        messageBuilder.writeText(str);
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel expandablePanel, int i) {
        // Returns false for every field number, since this class reads none.
        return false;
    }

    @Override
    public final String toString() {
        int textOptions = MessageSupport.TEXT_OPTIONS;
        MessageBuilder messageBuilder = new MessageBuilder();
        appendFields(messageBuilder, StateProvider.DEFAULT_MODE);
        return messageBuilder.toString();
    }
}
