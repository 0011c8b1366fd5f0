/*
 * Pairs a profile id, a company id and a name under message id 155, and all three are required.
 * readField stores each field as it arrives and reads the ids as nested EntityId messages. writeTo
 * emits the id, then profileId, companyId and name in that order, and describe prints them with
 * stars marking the required ones. isComplete and writeTo check the same three fields.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;

public final class ProfileAndCompany implements Message2 {
    public String name;
    public EntityId companyId;
    public EntityId profileId;
    @Override
    public boolean isComplete() {
        // Any single null field makes the whole pair incomplete.
        return profileId != null && companyId != null && name != null;
    }

    @Override
    public int getId() {
        return 155;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel request)
            throws MessageException {
        MessageSupport.mergeFrom(this, input, request);
    }

    @Override
    public MessageBuilder encode(MessageBuilder output) {
        MessageSupport.encode(this, output);
        return output;
    }

    @Override
    public void writeTo(MessageWriter output, boolean log, Class<?> messageClass) throws IOException {
        // A class other than this one throws at once, so nothing is written for a mismatched
        // request.
        if (messageClass != null && !messageClass.equals(ProfileAndCompany.class)) {
            throw new RuntimeException(ProfileAndCompany.class + " does not extends " + messageClass);
        }
        output.writeInt32(1, 155);
        if (messageClass == null || messageClass.equals(ProfileAndCompany.class)) {
            messageClass = null;
        }
        if (messageClass == null) {
            // The checks run in write order, so with both ids set but name null, fields 1, 4 and 5
            // are written before MissingFieldException names name.
            if (profileId != null) {
                // The EntityId type is passed only when logging; otherwise writeMessage gets null.
                output.writeMessage(4, log, log ? EntityId.class : null, profileId);
            } else throw new MissingFieldException("ProfileAndCompany", "profileId");
            if (companyId != null) {
                output.writeMessage(5, log, log ? EntityId.class : null, companyId);
            } else throw new MissingFieldException("ProfileAndCompany", "companyId");
            if (name != null) {
                output.writeString(6, name);
            } else throw new MissingFieldException("ProfileAndCompany", "name");
        }
    }

    @Override
    public void describe(MessageBuilder output, StateProvider state) {
        output.writeText("ProfileAndCompany{");
        if (state.isReady()) {
            output.writeText("..}");
        } else {
            TextFieldPrinter format = new TextFieldPrinter(output, state);
            format.printObject(4, "profileId*", profileId);
            format.printObject(5, "companyId*", companyId);
            format.printString(6, "name*", name);
            output.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel registry, int field)
            throws IOException {
        // Fields 4 and 5 are nested messages read through the registry; a later occurrence of the
        // same number overwrites the earlier value.
        switch (field) {
            case 4:
                profileId = (EntityId) input.readMessage(registry);
                return true;
            case 5:
                companyId = (EntityId) input.readMessage(registry);
                return true;
            case 6:
                name = input.readString();
                return true;
            default:
                return false;
        }
    }

    @Override public String toString() {
        MessageEnvelope printer = new MessageEnvelope(this, 5);
        int flags = MessageSupport.flags;
        return Logger.format(printer);
    }
}
