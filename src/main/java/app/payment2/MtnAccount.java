/*
 * MtnAccount is a PaymentAccount subtype with message id 1388. It adds four optional strings under
 * fields 21 to 24: firstName, lastName, email and phoneNumber. writeFields, readField and appendTo
 * each handle or defer to PaymentAccount first and then cover these four, so one message holds the
 * parent's fields followed by this class's. toString goes through ModelPrinter kind 0, which calls
 * appendTo with the default mode.
 */
package app.payment2;

import app.format2.Formatter;
import java.io.IOException;
import app.core3.TextFieldPrinter;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import render.TextRenderer;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.helper.MessageWriter;

public final class MtnAccount extends PaymentAccount {

    public String firstName;
    public String lastName;
    public String email;
    public String phoneNumber;

    public MtnAccount() {
    }

    @Override
    public void writeFields(MessageWriter message, boolean nested, Class class2) throws IOException {
        // A class2 naming this class is turned into null, which marks a full write of this class.
        if (class2 != null && class2.equals(MtnAccount.class)) {
            class2 = null;
        }

        super.writeFields(message, nested, class2);
        // The four strings are written only when class2 is null after that step. A write
        // restricted to a parent class stops after the parent's fields.
        if (class2 == null) {
            // Each null string is skipped. For example, an account with only email set writes just
            // field 23 after the parent's fields.
            if (this.firstName != null) {
                message.writeString(21, this.firstName);
            }

            if (this.lastName != null) {
                message.writeString(22, this.lastName);
            }

            if (this.email != null) {
                message.writeString(23, this.email);
            }

            if (this.phoneNumber != null) {
                message.writeString(24, this.phoneNumber);
            }
        }

    }

    @Override
    public int getId() {
        return 1388;
    }

    @Override
    public void writeTo(MessageWriter message, boolean nested, Class class2) throws IOException {
        // A class2 naming another class is handed to PaymentAccount.writeTo, and the 1388 header
        // is not written.
        if (class2 != null && !class2.equals(MtnAccount.class)) {
            super.writeTo(message, nested, class2);
        } else {
            message.writeHeader(1, 1388);
            this.writeFields(message, nested, class2);
        }

    }

    @Override
    public void appendTo(MessageBuilder builder, StateProvider provider) {
        builder.writeText("ApiMtnAccount{");
        if (provider.isReady()) {
            builder.writeText("..}");
        } else {
            super.appendTo(builder, provider);
            TextFieldPrinter fParts = Formatter.startFields(builder, ", ", builder, provider);
            fParts.printString(21, "firstName", this.firstName);
            fParts.printString(22, "lastName", this.lastName);
            fParts.printString(23, "email", this.email);
            fParts.printString(24, "phoneNumber", this.phoneNumber);
            builder.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader reader, ExpandablePanel registry, int fieldId) throws IOException {
        // Fields 21 to 24 are consumed here. Any other number, including the parent's own fields,
        // is passed to PaymentAccount.readField.
        switch (fieldId) {
            case 21:
                this.firstName = reader.readString();
                return true;
            case 22:
                this.lastName = reader.readString();
                return true;
            case 23:
                this.email = reader.readString();
                return true;
            case 24:
                this.phoneNumber = reader.readString();
                return true;
            default:
                return super.readField(reader, registry, fieldId);
        }
    }

    public String toString() {
        // Kind 0 is the ModelPrinter case that casts the target to MtnAccount.
        ModelPrinter printer = new ModelPrinter(this, 0);
        int version = MessageSupport.protocolVersion;
        return TextRenderer.render(printer);
    }
}
