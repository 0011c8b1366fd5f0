/*
 * Adds a customer mobile number and e-mail to PaymentAccountResponseData as optional string fields
 * 2 and 3. writeFields calls the parent's writeBody and then adds its own fields. writeTo writes
 * this type id as field 1 followed by writeFields, unless p names another class, in which case
 * only the parent's writeFields runs. parseField handles tags 2 and 3 and returns false for the
 * rest.
 */
package app.payment3;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import java.io.IOException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.logging.Logger;

public final class FawryAccountResponseData extends PaymentAccountResponseData {
    public String customerMobile;
    public String customerEmail;

    @Override
    public void writeFields(MessageWriter enc, boolean e, Class p)
            throws IOException {
        // Clearing p when it names this class makes the parent and this class both write; any
        // other p returns after writeBody.
        if (p != null && p.equals(FawryAccountResponseData.class))
            p = null;
        super.writeBody(enc, e, p);
        if (p != null)
            return;
        // Each string is written only when non-null; parseField leaves it null when its field is
        // absent.
        if (customerMobile != null)
            enc.writeString(2, customerMobile);
        if (customerEmail != null)
            enc.writeString(3, customerEmail);
    }

    @Override
    public boolean isInitialized() {
        // Both fields are optional, so this always reports true.
        return true;
    }

    @Override
    public int getId() {
        return 1763;
    }

    @Override
    public void writeTo(MessageWriter enc, boolean e, Class p)
            throws IOException {
        // For a p naming another class, neither this type id nor fields 2 and 3 are written; only
        // the parent's writeFields runs.
        if (p != null && !p.equals(FawryAccountResponseData.class))
            super.writeFields(enc, e, p);
        else {
            enc.writeInt(1, getId());
            writeFields(enc, e, p);
        }
    }

    @Override
    public void describeTo(MessageBuilder dst, StateProvider m) {
        final String separator = ", ";
        dst.writeText("FawryAccountResponseData{");
        if (m.isReady())
            dst.writeText("..}");
        else {
            // Parent fields are printed first, then the two contact fields after the ", "
            // separator.
            super.appendFields(dst, m);
            TextFieldPrinter p = Formatter.begin(dst, separator, dst, m);
            p.addField(2, "customerMobile", customerMobile);
            p.addField(3, "customerEmail", customerEmail);
            dst.writeText("}");
        }
    }

    @Override
    public boolean parseField(MessageReader dec, ExpandablePanel extras, int tag)
            throws IOException {
        switch (tag) {
            case 2:
                customerMobile = dec.readString();
                return true;
            case 3:
                customerEmail = dec.readString();
                return true;
            default:
                // Any tag other than 2 or 3 returns false.
                return false;
        }
    }

    @Override
    public String toString() {
        // Text comes from the logger formatting a MessageDispatcher that wraps this message.
        MessageDispatcher source = new MessageDispatcher(this, 4);
        int flag = MessageSupport.FLAG;
        return Logger.format(source);
    }
}
