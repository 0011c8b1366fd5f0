/*
 * Restriction on a profile under message id 916, made of a reason and an end time, both required.
 * writeTo writes the tag, then the reason as integer 1 in field 1 and the end time as a long in
 * field 2. It throws MissingFieldException if either value is null. readField reverses that
 * mapping, and isInitialized reports whether both values are present.
 */
package app.payment3;

import java.io.IOException;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.helper.MessageWriter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public final class ProfileRestriction implements Message2 {

    public ProfileRestrictionReason reason;
    /**
     * Boxed so that an absent value can be told apart from zero; isInitialized and writeTo both
     * require it to be non-null.
     */
    public Long till;

    @Override
    public int getId() {
        return 916;
    }

    @Override
    public boolean isInitialized() {
        // False until both fields are set, for example after reading a message that carried only
        // field 2.
        return !(reason == null || till == null);
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel extensionRegistry) throws MessageException {
        MessageSupport.mergeFrom(this, input, extensionRegistry);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder to) {
        MessageSupport.appendTo(this, to);
        return to;
    }

    @Override
    public void writeTo(MessageWriter out, boolean compressed, Class staticClass) throws IOException {
        if (staticClass != null && !staticClass.equals(ProfileRestriction.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(ProfileRestriction.class), " does not extends ", String.valueOf(staticClass)));
        }
        out.writeTag(1, 916);
        staticClass = staticClass != null && staticClass.equals(ProfileRestriction.class) ? null : staticClass;
        {
            if (staticClass == null) {
                // This check runs after the tag but before any field, so a missing reason leaves
                // only the tag in the output.
                if (reason == null) throw new MissingFieldException("ProfileRestriction", "reason");
                // TOO_MANY_CANCELLATIONS is the only reason and is encoded as 1
                out.writeInt32(1, 1);
                // A missing till throws after field 1 has already been written.
                if (till == null) throw new MissingFieldException("ProfileRestriction", "till");
                out.writeLong(2, till);
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder to, StateProvider state) {
        to.writeText("ProfileRestriction{");
        if (state.isReady()) {
            to.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(to, state);
            printer.printValue(reason, 1, "reason*");
            printer.printValue(till, 2, "till*");
            to.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader input, ExpandablePanel extensionRegistry, int fieldId) throws MessageException {
        switch (fieldId) {
            case 1: { // reason*
                // Only 1 maps to the reason; any other value stores null, so isInitialized then
                // returns false.
                this.reason = ((input.readInt() == 1) ? ProfileRestrictionReason.TOO_MANY_CANCELLATIONS : null);
                return true;
            }
            case 2: { // till*
                // The long is boxed on assignment, so a received 0 still counts as present.
                till = input.readLong();
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        MessageEnvelope envelope = new MessageEnvelope(this, 7);
        int mode = MessageSupport.FORMAT_MODE;
        return Logger.format(envelope);
    }
}
