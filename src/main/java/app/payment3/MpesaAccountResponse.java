/*
 * Mpesa account payload that extends PaymentAccountResponseData with four optional strings,
 * numbered 2 to 5, and message id 1609. writeFields tags the message with field 1 set to 1609 and
 * then calls writeBody. writeBody writes the parent's part first and then its own non-null fields,
 * and readField reads the same numbers back. A class filter decides whether this level writes at
 * all, and appendFields builds a text form that is cut short when the state reports ready.
 */
package app.payment3;

import java.io.IOException;

import app.helper.MessageWriter;
import app.text.format.MessageBuilder;
import app.state2.StateProvider;
import app.request.ExpandablePanel;
import app.format2.Formatter;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;

public final class MpesaAccountResponse extends PaymentAccountResponseData {

    public String firstName;
    public String lastName;
    public String email;
    public String phoneNumber;

    @Override
    public final void writeBody(final MessageWriter writer, final boolean recursive, final Class filter) throws IOException {
        // A filter naming this class is cleared to null, so this level and its parents write in
        // full; any other filter is passed up and this level's fields are skipped.
        Class skip = filter != null && filter.equals(MpesaAccountResponse.class) ? null : filter;
        super.writeBody(writer, recursive, skip);

        if (skip == null) {
            // Null fields are left out of the output rather than written as empty strings.
            if (firstName != null) {
                writer.writeString(2, firstName);
            }
            if (lastName != null) {
                writer.writeString(3, lastName);
            }
            if (email != null) {
                writer.writeString(4, email);
            }
            if (phoneNumber != null) {
                writer.writeString(5, phoneNumber);
            }
        }
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final int getId() {
        return 1609;
    }

    @Override
    public final void writeFields(final MessageWriter writer, final boolean recursive, final Class filter) throws IOException {
        if (filter == null || filter.equals(MpesaAccountResponse.class)) {
            // Field 1 holds the same 1609 that getId returns; the original filter goes on to
            // writeBody, which then clears it.
            writer.writeInt(1, 1609);
            writeBody(writer, recursive, filter);
        } else {
            super.writeFields(writer, recursive, filter);
        }
    }

    @Override
    public final void appendFields(final MessageBuilder b, final StateProvider state) {
        b.writeText("MpesaAccountResponseData{");
        // When the state is ready, only a shortened "{..}" form is written, with no parent or own
        // fields.
        if (state.isReady()) {
            b.writeText("..}");
        } else {
            super.appendFields(b, state);

            final TextFieldPrinter fields = Formatter.startFields(b, ", ", b, state);
            fields.printField(2, "firstName", firstName);
            fields.printField(3, "lastName", lastName);
            fields.printField(4, "email", email);
            fields.printField(5, "phoneNumber", phoneNumber);
            b.writeText("}");
        }
    }

    @Override
    public final boolean readField(final MessageReader reader, final ExpandablePanel item, final int id) throws IOException {
        switch (id) {
            case 2:
                firstName = reader.readString();
                break;
            case 3:
                lastName = reader.readString();
                break;
            case 4:
                email = reader.readString();
                break;
            case 5:
                phoneNumber = reader.readString();
                break;
            
            default:
                // Ids other than 2 to 5 are not handled at this level and report false.
                return false;
        }

        return true;
    }

    @Override
    public final String toString() {
        MessageDispatcher area = new MessageDispatcher(this, 3);
        // static read of MessageSupport before formatting
        int mode = MessageSupport.mode;
        return Logger.describe(area);
    }
}
