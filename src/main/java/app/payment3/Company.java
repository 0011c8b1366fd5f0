/*
 * Holds a company record as nullable public fields and converts it between a tagged wire form and
 * text. writeTo emits a type number under tag 1 and then each non-null field under its own tag.
 * readField fills one field per tag during decoding, which decode hands to MessageSupport, and
 * appendTo prints the same tags as labelled text. The tag numbers in writeTo, readField and
 * appendTo agree, and name is the one field whose absence blocks writing.
 */
package app.payment3;

import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.core3.TextFieldPrinter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;
import app.logging.Logger;
import java.io.IOException;

public final class Company implements Message2 {
    /**
     * Optional nested message, written under tag 2 and read back through readMessage with a cast
     * to EntityId.
     */
    public EntityId companyId;

    /**
     * The only required field: isPresent depends on it, and writeTo throws MissingFieldException
     * without it.
     */
    public String name;

    public String license;

    public String logo;

    public String phone;

    public String about;

    public String email;

    public String emergencyPhone;

    @Override
    public final boolean isPresent() {
        return name != null;
    }

    @Override
    public final void decode(MessageReader messageReader, ExpandablePanel expandablePanel) throws MessageException {
        MessageSupport.decode(this, messageReader, expandablePanel);
    }

    @Override
    public final MessageBuilder print(final MessageBuilder messageBuilder) {
        MessageSupport.print(this, messageBuilder);
        return messageBuilder;
    }

    @Override
    public final int getId() {
        return 214;
    }

    @Override
    public final void writeTo(final MessageWriter messageWriter, final boolean b, final Class clazz) throws IOException {
        // Any non-null class other than Company aborts before anything is written; null and
        // Company.class both go on.
        if (clazz != null && !clazz.equals(Company.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(Company.class), " does not extends ", String.valueOf(clazz)));
        }
        messageWriter.writeInt(1, 214);
        // the fields are written only when no other class was requested
        Class<? extends Message2> class1 = clazz;
        // Every other non-null class has already thrown, so class1 ends up null on each path that
        // reaches here, and the field block below runs for both null and Company.class.
        if (clazz != null && clazz.equals(Company.class)) {
            class1 = null;
        }
        if (class1 == null) {
            if (companyId != null) {
                // With b true the nested write gets EntityId.class as its class argument,
                // otherwise null; b itself is passed along unchanged.
                messageWriter.writeMessage(2, b, b ? EntityId.class : null, companyId);
            }
            // This check comes after tags 1 and 2 are written, so a missing name throws with part
            // of the message already in the writer.
            if (name == null) {
                throw new MissingFieldException("Company", "name");
            }
            messageWriter.writeString(4, name);
            if (this.license != null) {
                messageWriter.writeString(5, this.license);
            }
            if (this.logo != null) {
                messageWriter.writeString(6, this.logo);
            }
            if (this.phone != null) {
                messageWriter.writeString(7, this.phone);
            }
            if (this.about != null) {
                messageWriter.writeString(8, this.about);
            }
            if (this.email != null) {
                // Tags jump from 8 to 51 and 56; they must stay equal to the numbers in readField
                // and appendTo for a round trip.
                messageWriter.writeString(51, this.email);
            }
            if (this.emergencyPhone != null) {
                messageWriter.writeString(56, this.emergencyPhone);
            }
        }
    }

    @Override
    public final void appendTo(final MessageBuilder messageBuilder, final StateProvider stateProvider) {
        messageBuilder.writeText("Company{");
        // When the provider reports ready, the body is replaced by an abbreviated marker, giving
        // Company{..} with no fields.
        if (stateProvider.isReady()) {
            messageBuilder.writeText("..}");
            return;
        }
        final TextFieldPrinter textFieldPrinter = new TextFieldPrinter(messageBuilder, stateProvider);
        textFieldPrinter.printMessage(2, "companyId", companyId);
        textFieldPrinter.printString(4, "name*", name);
        textFieldPrinter.printString(5, "license", license);
        textFieldPrinter.printString(6, "logo", logo);
        textFieldPrinter.printString(7, "phone", phone);
        textFieldPrinter.printString(8, "about", about);
        textFieldPrinter.printString(51, "email", email);
        textFieldPrinter.printString(56, "emergencyPhone", emergencyPhone);
        messageBuilder.writeText("}");
    }

    @Override
    public final String toString() {
        // Formatting goes through the type index 18 of TypedMessageWriter rather than through
        // appendTo directly.
        return Logger.format(new TypedMessageWriter(this, 18));
    }

    @Override
    public final boolean readField(final MessageReader messageReader, final ExpandablePanel expandablePanel, final int n) throws IOException {
        // Returns true when the tag belongs to this class and its value was consumed; any other
        // tag returns false and leaves every field untouched, and a repeated tag overwrites the
        // earlier value.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                this.companyId = (EntityId)messageReader.readMessage(expandablePanel);
                return true;
            }
            case 7: {
                this.phone = messageReader.readString();
                return true;
            }
            case 8: {
                this.about = messageReader.readString();
                return true;
            }
            case 4: {
                this.name = messageReader.readString();
                return true;
            }
            case 5: {
                this.license = messageReader.readString();
                return true;
            }
            case 6: {
                this.logo = messageReader.readString();
                return true;
            }
            case 51: {
                this.email = messageReader.readString();
                return true;
            }
            case 56: {
                this.emergencyPhone = messageReader.readString();
                return true;
            }
        }
    }
}
