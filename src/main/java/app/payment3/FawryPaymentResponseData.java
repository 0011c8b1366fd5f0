/*
 * Adds an optional reference number as field 2 to PaymentOrderResponse. writeTo writes this type
 * id as field 1 and then writeFields, which runs the parent's writeBody before adding the
 * reference number. When p names another class, the parent's writeTo handles the whole write.
 * parseField claims only tag 2 and returns false for anything else.
 */
package app.payment3;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.logging.Logger;

public final class FawryPaymentResponseData extends PaymentOrderResponse {
    public String referenceNumber;

    @Override
    public void writeFields(MessageWriter enc, boolean e, Class p)
            throws IOException {
        // A p naming this class is cleared so that both the parent body and referenceNumber are
        // written.
        if (p != null && p.equals(FawryPaymentResponseData.class))
            p = null;
        super.writeBody(enc, e, p);
        if (p != null)
            return;
        // Omitted when null; a message read without field 2 keeps referenceNumber null.
        if (referenceNumber != null)
            enc.writeString(2, referenceNumber);
    }

    @Override
    public boolean isInitialized() {
        // referenceNumber is optional, so this always reports true.
        return true;
    }

    @Override
    public int getId() {
        return 1765;
    }

    @Override
    public void writeTo(MessageWriter enc, boolean e, Class p) throws IOException {
        // A null p or this class writes the full message here; any other class goes to the
        // parent's writeTo.
        if (p != null && !p.equals(FawryPaymentResponseData.class))
            super.writeTo(enc, e, p);
        else {
            enc.writeInt(1, getId());
            writeFields(enc, e, p);
        }
    }

    @Override
    public void describeTo(MessageBuilder dst, StateProvider m) {
        final String separator = ", ";
        dst.writeText("FawryPaymentResponseData{");
        if (m.isReady())
            dst.writeText("..}");
        else {
            // The parent's full describeTo output comes first, then referenceNumber after the ", "
            // separator.
            super.describeTo(dst, m);
            Formatter.begin(dst, separator, dst, m).addField(2, "referenceNumber", referenceNumber);
            dst.writeText("}");
        }
    }

    @Override
    public boolean parseField(MessageReader dec, ExpandablePanel extras, int tag)
            throws IOException {
        switch (tag) {
            case 2:
                referenceNumber = dec.readString();
                return true;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        // Text comes from the logger formatting a MessageDispatcher that wraps this message.
        MessageDispatcher source = new MessageDispatcher(this, 9);
        int flag = MessageSupport.FLAG;
        return Logger.format(source);
    }
}
