/*
 * A ProfileProperties subtype with type id 308 and no fields of its own. copy rebuilds the
 * subtype, and writeTo writes the id and then the base fields. appendTo wraps the base text in its
 * own name.
 */
package app.messages;

import app.helper.MessageWriter;
import app.logging.Logger;
import app.payment3.ProfileProperties;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;

import java.io.IOException;

public final class PassengerProperties extends ProfileProperties {
    public PassengerProperties() {
    }

    @Override
    public ProfileProperties copy() {
        ProfileProperties properties = super.copy();
        // The base copy serves only as a source: the result is a fresh PassengerProperties given
        // just firstSignInCompleted, emergencyPhone and firstSignInCompletedAt from it. Other
        // fields keep their starting values.
        Object copy = new PassengerProperties();

        ((PassengerProperties) copy).firstSignInCompleted = properties.firstSignInCompleted;
        ((PassengerProperties) copy).emergencyPhone = properties.emergencyPhone;
        ((PassengerProperties) copy).firstSignInCompletedAt = properties.firstSignInCompletedAt;

        return (ProfileProperties) copy;
    }

    @Override
    public void writeFields(MessageWriter message, boolean writeStrings, Class supports) throws IOException {
        // This class is turned into null so the base receives the same argument as for no type.
        super.writeFields(message, writeStrings, supports == null || supports.equals(PassengerProperties.class) ? null : supports);
    }

    @Override
    public int getId() {
        return 308;
    }

    @Override
    public void writeTo(MessageWriter message, boolean writeStrings, Class supports) throws IOException {
        // Requests for another type in the hierarchy are handled by the base class.
        if (supports == null || supports.equals(PassengerProperties.class)) {
            // getId supplies 308 as field 1 before any field.
            message.writeInt(1, getId());
            writeFields(message, writeStrings, supports);
            return;
        }
        super.writeTo(message, writeStrings, supports);
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        return Logger.format(new PayloadWriter(this, 11));
    }

    @Override
    public void appendTo(MessageBuilder out, StateProvider provider) {
        out.writeText("PassengerProperties{");
        // When isReady returns true, the base text is skipped and only '..}' follows the name.
        if (provider.isReady()) {
            out.writeText("..}");
            return;
        }
        super.appendTo(out, provider);
        out.writeText(", ");
        out.writeText("}");
    }
}
