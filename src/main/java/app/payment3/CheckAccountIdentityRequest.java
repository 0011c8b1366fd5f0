/*
 * Message type 176 carrying an identity check: a required ContactType and identity string plus an
 * optional otp string. writeTo enforces the two required fields with MissingFieldException, while
 * isComplete reports the same condition without throwing. readField maps the wire integer for tag
 * 2 back to a ContactType, and printTo marks the required fields with a trailing * in their
 * labels.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.util.StringUtils;

import java.io.IOException;

public final class CheckAccountIdentityRequest implements Message2 {

    /**
     * field 2
     */
    public ContactType identityType;

    /**
     * field 3
     */
    public String identity;

    /**
     * field 4
     */
    public String otp;

    @Override
    public final int getId() {
        return 176;
    }

    @Override
    public final void readFrom(MessageReader input, ExpandablePanel extRegistry) throws MessageException {
        MessageSupport.read(this, input, extRegistry);
    }

    @Override
    public final boolean isComplete() {
        // otp is optional and does not affect completeness.
        return identityType != null && identity != null;
    }

    @Override
    public final void writeTo(MessageWriter writer, boolean ignoreRecursiveCall, Class curWriterClass) throws IOException {
        if (curWriterClass != null && !curWriterClass.equals(CheckAccountIdentityRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(CheckAccountIdentityRequest.class), " does not extends ", String.valueOf(curWriterClass)));
        }

        writer.writeTypeId(1, 176);
        if (curWriterClass == null || curWriterClass.equals(CheckAccountIdentityRequest.class)) {
            curWriterClass = null;
        }

        if (curWriterClass == null) {
            // Checks run in tag order, so when identity is missing, the type id and tag 2 have
            // already been passed to the writer before the exception.
            if (identityType == null)
                throw new MissingFieldException("CheckAccountIdentityRequest", "identityType");
            // The enum's value field goes on the wire, not its ordinal.
            writer.writeInt(2, identityType.value);
            if (identity == null)
                throw new MissingFieldException("CheckAccountIdentityRequest", "identity");
            writer.writeString(3, identity);
            if (otp != null) writer.writeString(4, otp);
        }
    }

    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel extRegistry, int tag) throws IOException {
        switch (tag) {

            case 2:
                int code = reader.readInt();
                // Code 1 maps to PHONE and 2 to EMAIL. Any other code, such as 0 or 3, leaves
                // identityType null, so isComplete turns false and a later writeTo throws
                // MissingFieldException.
                identityType = code != 1 ? code != 2 ? null : ContactType.EMAIL : ContactType.PHONE;
                return true;

            case 3:
                identity = reader.readString();
                return true;

            case 4:
                otp = reader.readString();
                return true;

            default:
                return false;
        }
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder to) {
        MessageSupport.print(this, to);
        return to;
    }

    @Override
    public final void printTo(MessageBuilder to, StateProvider state) {
        to.writeText("CheckAccountIdentityRequest{");
        if (state.isReady()) {
            to.writeText("..}");
            return;
        }
        TextFieldPrinter form = new TextFieldPrinter(to, state);

        form.printValue(identityType, 2, "identityType*");
        form.printString(3, "identity*", identity);
        form.printString(4, "otp", otp);

        to.writeText("}");
    }

    @Override
    public final String toString() {
        int mode = MessageSupport.mode;
        MessageBuilder to = new MessageBuilder();
        printTo(to, StateProvider.DEFAULT);
        return to.toString();
    }
}
