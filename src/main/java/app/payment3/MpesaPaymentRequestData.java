/*
 * A PaymentOrderRequestData with no fields of its own; it only gives the parent's data a type id
 * of its own. writeTo writes that id as field 1 and then the parent's writeBody through
 * writeFields, or calls the parent's writeFields when p names another class. parseField returns
 * false for every tag.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class MpesaPaymentRequestData extends PaymentOrderRequestData {

    @Override
    public void writeFields(MessageWriter enc, boolean e, Class p)
            throws IOException {
        // A p naming this class is cleared before the parent sees it, so the parent writes its
        // full body.
        if (p != null && p.equals(MpesaPaymentRequestData.class))
            p = null;
        super.writeBody(enc, e, p);
    }

    @Override
    public boolean isInitialized() {
        // No fields to check, so this always reports true.
        return true;
    }

    @Override
    public int getId() {
        return 1610;
    }

    @Override
    public void writeTo(MessageWriter enc, boolean e, Class p)
            throws IOException {
        // A null p or this class writes this type id first; any other class skips it and goes to
        // the parent's writeFields.
        if (p != null && !p.equals(MpesaPaymentRequestData.class))
            super.writeFields(enc, e, p);
        else {
            enc.writeInt(1, getId());
            writeFields(enc, e, p);
        }
    }

    @Override
    public void describeTo(MessageBuilder dst, StateProvider m) {
        dst.writeText("MpesaPaymentRequestData{");
        if (m.isReady())
            dst.writeText("..}");
        else {
            super.appendFields(dst, m);
            // The separator is written even though no field of this class follows, so the text
            // ends with ", }" after the parent fields.
            dst.writeText(", ");
            dst.writeText("}");
        }
    }

    @Override
    public boolean parseField(MessageReader dec, ExpandablePanel extras, int tag) {
        // Every tag returns false, since this class reads no field itself.
        switch (tag) {
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        int flag = MessageSupport.FLAG;
        MessageBuilder dst = new MessageBuilder();
        describeTo(dst, StateProvider.DEFAULT_MODE);
        return dst.toString();
    }
}
