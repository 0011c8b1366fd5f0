/*
 * Extends an account response with four optional strings as message type 1497. writeTo either
 * writes this type's id and full body or, when asked to write as another class, hands that off to
 * the superclass's writeFields. writeBody first lets the superclass write its fields and then adds
 * the four strings, so parent tags come first in the output. describeFields also prints the parent
 * fields first and then its own after a separator.
 */
package app.payment3;

import app.format2.Formatter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.core3.TextFieldPrinter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class MtnAccountResponseData extends PaymentAccountResponseData {
    
    public String firstName;
    public String lastName;
    public String email;
    public String phoneNumber;
    
    @Override public final boolean isPresent() {
        return true;
    }
    
    @Override public final int getId() {
        return 1497;
    }
    
    @Override public final void writeTo(
        final MessageWriter writer, final boolean writeRequiredOnly, final Class skipType)
        throws IOException {
        // A null skipType or this exact class means write as this type: the id under tag 1, then
        // the body.
        if (skipType == null || skipType.equals(MtnAccountResponseData.class)) {
            writer.writeInt(1, getId());
            writeBody(writer, writeRequiredOnly, skipType);
        } else {
            // Any other class is handed to the superclass, and this class writes neither its id
            // nor its own fields on that path.
            super.writeFields(writer, writeRequiredOnly, skipType);
        }
    }
    
    @Override public final void writeBody(
        final MessageWriter writer, final boolean writeRequiredOnly, Class skipType)
        throws IOException {
        
        // Clearing skipType before the super call lets the parent write its fields as part of this
        // type's body.
        if (skipType != null && skipType.equals(MtnAccountResponseData.class)) {
            skipType = null;
        }
        
        super.writeBody(writer, writeRequiredOnly, skipType);
        
        // The own fields follow the parent's, each written only when non-null, under tags 2 to 5.
        if (skipType == null) {
            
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
    
    @Override public final void describeFields(
        final MessageBuilder out, final StateProvider state)
    {
        out.writeText("MtnAccountResponseData{");
        if (state.isReady()) {
            out.writeText("..}");
            return;
        }
        // Parent fields are printed inside this type's braces before its own fields.
        super.appendFields(out, state);
        final TextFieldPrinter info = Formatter.appendSeparator(out, ", ", out, state);
        info.appendString(2, "firstName", firstName);
        info.appendString(3, "lastName", lastName);
        info.appendString(4, "email", email);
        info.appendString(5, "phoneNumber", phoneNumber);
        out.writeText("}");
    }
    
    @Override
    public final boolean readField(
        MessageReader in, ExpandablePanel extensions,
        final int field) throws IOException {
        // Only tags 2 to 5 are handled here; any other tag returns false.
        switch (field) {
        case 2:
            firstName = in.readString();
            return true;
        case 3:
            lastName = in.readString();
            return true;
        case 4:
            email = in.readString();
            return true;
        case 5:
            phoneNumber = in.readString();
            return true;
        default:
            return false;
        }
    }
    
    @Override
    public final String toString() {
        final MessageDispatcher printer = new MessageDispatcher(this, 5);
        int format = MessageSupport.FORMAT;
        return Logger.describe(printer);
    }
}
