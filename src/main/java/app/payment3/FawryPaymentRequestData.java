/*
 * Adds an optional language string as field 2 to PaymentOrderRequestData. A write runs writeTo,
 * then writeFields, then the parent's writeBody followed by the language field. When p names
 * another class, writeTo calls the parent's writeFields directly and writes no type id of its own.
 * parseField claims only tag 2.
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

public final class FawryPaymentRequestData extends PaymentOrderRequestData {
    public String language;

    @Override
    public void writeFields(MessageWriter enc, boolean e, Class p)
            throws IOException {
        // A p naming this class is cleared so the language field is written after the parent's
        // body.
        if (p != null && p.equals(FawryPaymentRequestData.class))
            p = null;
        super.writeBody(enc, e, p);
        if (p != null)
            return;
        // Left out when null; parseField leaves language null when field 2 is absent.
        if (language != null)
            enc.writeString(2, language);
    }

    @Override
    public boolean isInitialized() {
        // language is optional, so this always reports true.
        return true;
    }

    @Override
    public int getId() {
        return 1764;
    }

    @Override
    public void writeTo(MessageWriter enc, boolean e, Class p)
            throws IOException {
        // Only a p naming another class skips this type id and the language field.
        if (p != null && !p.equals(FawryPaymentRequestData.class))
            super.writeFields(enc, e, p);
        else {
            enc.writeInt(1, getId());
            writeFields(enc, e, p);
        }
    }

    @Override
    public void describeTo(MessageBuilder dst, StateProvider m) {
        final String separator = ", ";
        dst.writeText("FawryPaymentRequestData{");
        if (m.isReady())
            dst.writeText("..}");
        else {
            // Parent fields are printed before language.
            super.appendFields(dst, m);
            Formatter.begin(dst, separator, dst, m).addField(2, "language", language);
            dst.writeText("}");
        }
    }

    @Override
    public boolean parseField(MessageReader dec, ExpandablePanel extras, int tag)
            throws IOException {
        switch (tag) {
            case 2:
                language = dec.readString();
                return true;
            default:
                // Every tag but 2 returns false.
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
