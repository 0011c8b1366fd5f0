/*
 * Adds a customer mobile number and e-mail to PaymentAccountRequestData as optional string fields
 * 2 and 3. writeTo either passes the whole write to the parent when asked to write as another
 * class, or writes this type id as field 1 and then writeFields, which emits the parent's fields
 * before its own two. parseField reads tags 2 and 3 and returns false for every other tag;
 * describeTo prints parent fields and then these two.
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

public final class FawryAccountRequestData extends PaymentAccountRequestData {
    public String customerMobile;
    public String customerEmail;

    @Override
    public void writeFields(MessageWriter enc, boolean e, Class p)
            throws IOException {
        // p is cleared when it names this class, so both the parent and this class write; a p
        // naming another class returns right after the parent call.
        if (p != null && p.equals(FawryAccountRequestData.class))
            p = null;
        super.writeFields(enc, e, p);
        if (p != null)
            return;
        // Null strings are skipped, so absent contact data adds nothing to the output.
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
        return 1762;
    }

    @Override
    public void writeTo(MessageWriter enc, boolean e, Class p) throws IOException {
        // Only a p naming some other class goes to the parent's writeTo; a null p or this class
        // writes the full message here.
        if (p != null && !p.equals(FawryAccountRequestData.class))
            super.writeTo(enc, e, p);
        else {
            enc.writeInt(1, getId());
            writeFields(enc, e, p);
        }
    }

    @Override
    public void describeTo(MessageBuilder dst, StateProvider m) {
        final String separator = ", ";
        dst.writeText("FawryAccountRequestData{");
        if (m.isReady())
            dst.writeText("..}");
        else {
            super.describe(dst, m);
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
                // Tags other than 2 and 3 return false without consulting the parent.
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
