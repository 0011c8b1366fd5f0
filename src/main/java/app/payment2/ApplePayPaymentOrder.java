/*
 * Adds a nested ApplePayTokenData message (tag 19) and a clientSecret string (tag 20) to
 * PaymentOrder, with type id 1197. Writing emits the id, then the inherited PaymentOrder fields,
 * then these two when they are non-null. Reading handles tags 19 and 20 and passes every other tag
 * to PaymentOrder.readField. The text form prints the inherited fields followed by these two.
 */
package app.payment2;

import java.io.IOException;

import app.request.ExpandablePanel;
import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.state2.StateProvider;
import adapter.ToStringAdapter;
import app.text.format.MessageBuilder;

public final class ApplePayPaymentOrder extends PaymentOrder {
    public ApplePayTokenData applePayTokenData;
    public String clientSecret;

    @Override
    public final void writeFields(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        if (cls != null && cls.equals(ApplePayPaymentOrder.class)) {
            cls = null;
        }
        super.writeFields(messageWriter, z, cls);
        // cls can still be non-null here when writing as an ancestor. For example, writeTo with
        // PaymentOrder.class reaches PaymentOrder.writeTo, which writes id 1124 and calls back
        // into this method. PaymentOrder.writeFields then writes the base fields while this local
        // cls stays PaymentOrder.class, so tags 19 and 20 are left out.
        if (cls == null) {
            ApplePayTokenData applePayTokenData2 = this.applePayTokenData;
            if (applePayTokenData2 != null) {
                // Both fields are skipped when null, so this class requires nothing beyond the
                // inherited fields.
                messageWriter.writeMessage(19, z, z ? ApplePayTokenData.class : null, applePayTokenData2);
            }
            String str = this.clientSecret;
            if (str != null) {
                messageWriter.writeString(20, str);
            }
        }
    }

    @Override
    public final int getId() {
        return 1197;
    }

    @Override
    public final void writeTo(MessageWriter messageWriter, boolean z, Class cls) throws IOException {
        if (cls == null || cls.equals(ApplePayPaymentOrder.class)) {
            messageWriter.writeInt(1, 1197);
            writeFields(messageWriter, z, cls);
            return;
        }
        super.writeTo(messageWriter, z, cls);
    }

    @Override
    public final void appendTo(MessageBuilder messageBuilder, StateProvider stateProvider) {
        messageBuilder.writeText("ApiApplePayPaymentOrder{");
        String str;
        if (stateProvider.isReady()) {
            str = "..}";
        } else {
            super.appendTo(messageBuilder, stateProvider);
            TextFieldPrinter printer = Formatter.createPrinter(messageBuilder, ", ", messageBuilder, stateProvider);
            printer.printMessage(19, "applePayTokenData", this.applePayTokenData);
            printer.printString(20, "clientSecret", this.clientSecret);
            str = "}";
        }
        messageBuilder.writeText(str);
    }

    @Override
    public final boolean readField(MessageReader messageReader, ExpandablePanel readContext, int i) throws IOException {
        // Tags other than 19 and 20 fall through to the superclass, whose false return marks a tag
        // as unhandled.
        if (i != 19) {
            if (i != 20) {
                return super.readField(messageReader, readContext, i);
            }
            this.clientSecret = messageReader.readString();
            return true;
        }
        this.applePayTokenData = (ApplePayTokenData) messageReader.readMessage(readContext);
        return true;
    }

    @Override
    public final String toString() {
        ToStringAdapter toStringSource = new ToStringAdapter(7, this);
        int flags = MessageSupport.flags;
        return Logger.toDisplayString(toStringSource);
    }
}
