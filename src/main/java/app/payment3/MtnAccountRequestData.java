/*
 * Adds first name, last name, e-mail and phone number to PaymentAccountRequestData as optional
 * string fields 2 to 5. writeTo either passes the whole write to the parent when p names another
 * class, or writes this type id as field 1 and then writeFields. writeFields emits the parent's
 * fields first and then fields 2 to 5 in tag order, skipping nulls. parseField reads tags 2 to 5
 * back, and describeTo prints parent fields followed by these four.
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

public final class MtnAccountRequestData extends PaymentAccountRequestData {
    public String firstName;
    public String lastName;
    public String email;
    public String phoneNumber;

    @Override
    public void writeFields(MessageWriter enc, boolean e, Class p)
            throws IOException {
        // p is cleared when it names this class, so both the parent and this class write; a p
        // naming another class returns right after the parent call.
        if (p != null && p.equals(MtnAccountRequestData.class))
            p = null;
        super.writeFields(enc, e, p);
        if (p != null)
            return;
        // Each field is written only when non-null, so a request with only phoneNumber set emits
        // just field 5 after the parent's fields.
        if (firstName != null)
            enc.writeString(2, firstName);
        if (lastName != null)
            enc.writeString(3, lastName);
        if (email != null)
            enc.writeString(4, email);
        if (phoneNumber != null)
            enc.writeString(5, phoneNumber);
    }

    @Override
    public boolean isInitialized() {
        // All four fields are optional, so this always reports true.
        return true;
    }

    @Override
    public int getId() {
        return 1496;
    }

    @Override
    public void writeTo(MessageWriter enc, boolean e, Class p) throws IOException {
        // Only a p naming some other class goes to the parent's writeTo; a null p or this class
        // writes the full message here.
        if (p != null && !p.equals(MtnAccountRequestData.class))
            super.writeTo(enc, e, p);
        else {
            enc.writeInt(1, getId());
            writeFields(enc, e, p);
        }
    }

    @Override
    public void describeTo(MessageBuilder dst, StateProvider m) {
        final String separator = ", ";
        dst.writeText("MtnAccountRequestData{");
        if (m.isReady())
            dst.writeText("..}");
        else {
            // The parent's fields are printed first, then the four fields after the ", "
            // separator.
            super.describe(dst, m);
            TextFieldPrinter p = Formatter.begin(dst, separator, dst, m);
            p.addField(2, "firstName", firstName);
            p.addField(3, "lastName", lastName);
            p.addField(4, "email", email);
            p.addField(5, "phoneNumber", phoneNumber);
            dst.writeText("}");
        }
    }

    @Override
    public boolean parseField(MessageReader dec, ExpandablePanel extras, int tag)
            throws IOException {
        // Each tag from 2 to 5 sets its string and returns true; a repeated tag overwrites the
        // earlier value.
        switch (tag) {
            case 2:
                firstName = dec.readString();
                return true;
            case 3:
                lastName = dec.readString();
                return true;
            case 4:
                email = dec.readString();
                return true;
            case 5:
                phoneNumber = dec.readString();
                return true;
            default:
                // Tags outside 2 to 5 return false without consulting the parent.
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
