/*
 * Profile settings under message id 162: a first sign-in flag, an emergency phone and the time of
 * that first sign-in. writeTo checks the static class, writes the tag and hands off to
 * writeFields, which writes only values that differ from their defaults. readField restores the
 * values by field numbers 1, 5 and 6. copy returns a new instance holding the same three values.
 */
package app.payment3;

import java.io.IOException;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.helper.MessageWriter;
import app.text.format.MessageBuilder;
import app.util.StringUtils;

public class ProfileProperties implements Message2 {

    public boolean firstSignInCompleted;
    public String emergencyPhone;
    public long firstSignInCompletedAt;

    /**
     * Copies field by field; the phone string reference is shared between the two instances.
     */
    public ProfileProperties copy() {
        ProfileProperties copy = new ProfileProperties();
        copy.firstSignInCompleted = firstSignInCompleted;
        copy.emergencyPhone = emergencyPhone;
        copy.firstSignInCompletedAt = firstSignInCompletedAt;
        return copy;
    }

    public void writeFields(MessageWriter out, boolean compressed, Class staticClass) throws IOException {
        // Null or this class enables the field block; any other class writes nothing here.
        staticClass = staticClass != null && staticClass.equals(ProfileProperties.class) ? null : staticClass;
        if (staticClass == null) {
            // Defaults are left out: false is never written, so reading a message without field 1
            // leaves the flag false.
            if (firstSignInCompleted) out.writeBool(1, firstSignInCompleted);
            if (emergencyPhone != null) out.writeString(5, emergencyPhone);
            // Zero counts as unset, so a time of 0 is not written and reads back as 0 anyway.
            if (firstSignInCompletedAt != 0) out.writeLong(6, firstSignInCompletedAt);
        }
    }

    @Override
    public boolean isInitialized() { return true; }

    @Override
    public int getId() {
        return 162;
    }

    @Override
    public final void mergeFrom(MessageReader input, ExpandablePanel extensionRegistry) throws MessageException {
        MessageSupport.mergeFrom(this, input, extensionRegistry);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder to) {
        MessageSupport.appendTo(this, to);
        return to;
    }

    @Override
    public void writeTo(MessageWriter out, boolean compressed, Class staticClass) throws IOException {
        // The error text uses the runtime class, which for a subclass names the subclass rather
        // than ProfileProperties.
        if (staticClass != null && !staticClass.equals(ProfileProperties.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(getClass()), " does not extends ", String.valueOf(staticClass)));
        }
        out.writeTag(1, 162);
        writeFields(out, compressed, staticClass);
    }

    @Override
    public void describeTo(MessageBuilder to, StateProvider state) {
        to.writeText("ProfileProperties{");
        if (state.isReady()) {
            to.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(to, state);
            printer.printValue(firstSignInCompleted, 1, "firstSingInCompleted");
            printer.printString(5, "emergencyPhone", emergencyPhone);
            printer.printValue(firstSignInCompletedAt, 6, "firstSignInCompletedAt");
            to.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader input, ExpandablePanel extensionRegistry, int fieldId) throws IOException {
        // Ids 2 to 4 have no case and return false, as does any other unknown id.
        switch (fieldId) {
            case 1: {
                firstSignInCompleted = input.readBool();
                return true;
            }
            case 5: {
                emergencyPhone = input.readString();
                return true;
            }
            case 6: {
                firstSignInCompletedAt = input.readLong();
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        MessageEnvelope envelope = new MessageEnvelope(this, 6);
        int mode = MessageSupport.FORMAT_MODE;
        return Logger.format(envelope);
    }
}
