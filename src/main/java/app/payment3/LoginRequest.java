/*
 * Message 146 carries four EntityId fields, a required Boolean resendAllData and an optional
 * Location2. write emits the header and then tags 1 to 4, 10 and 20 in that order, and throws
 * MissingFieldException when authPermitId or resendAllData is null. readField decodes the same
 * tags one per call. toString renders through print with StateProvider.DEFAULT rather than through
 * Logger.format.
 */
package app.payment3;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import app.core3.TextFieldPrinter;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;

public final class LoginRequest implements Message2 {
    /**
     * Tag 1; required by both isValid and write.
     */
    public EntityId authPermitId;

    /**
     * Tags 2, 3 and 4 hold companyId, profileId and sessionId; each is optional and skipped by
     * write when null.
     */
    public EntityId companyId;

    public EntityId profileId;

    public EntityId sessionId;

    /**
     * Tag 10; required, and unboxed by writeBoolean on write, so null makes write throw.
     */
    public Boolean resendAllData;

    /**
     * [Tag20]
     * Location of the user.
     */
    public Location2 userLocation;

    /**
     * True only when both required fields are set; missing optional IDs or location do not matter.
     */
    @Override
    public final boolean isValid() {
        return this.authPermitId != null && this.resendAllData != null;
    }

    @Override
    public final int getId() {
        return 146;
    }

    @Override
    public final void readFrom(MessageReader reader, ExpandablePanel context) throws MessageException {
        MessageSupport.read(this, reader, context);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder builder) {
        MessageSupport.append(this, builder);
        return builder;
    }

    /**
     * type must be null or this class, otherwise a RuntimeException is thrown before the header.
     * typed decides whether the EntityId and Location2 fields carry their class.
     */
    @Override
    public final void write(MessageWriter writer, boolean typed, Class type) throws IOException {
        Class messageClass = LoginRequest.class;
        if (type != null && !type.equals(messageClass)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(messageClass), " does not extends ", String.valueOf(type)));
        } else {
            // authPermitId is checked right after the header, but resendAllData only after tags 1
            // to 4, so a missing flag throws with those fields already written.
            writer.writeHeader(1, 146);
            // own fields are written only when no other class is requested
            if ((type == null || !type.equals(messageClass)) ? type == null : true) {
                Class fieldClass;
                EntityId permitId = this.authPermitId;
                if (permitId != null) {
                    if (typed) {
                        fieldClass = EntityId.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(1, typed, fieldClass, permitId);
                } else {
                    throw new MissingFieldException("LoginRequest", "authPermitId");
                }

                if (this.companyId != null) {
                    if (typed) {
                        fieldClass = EntityId.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(2, typed, fieldClass, this.companyId);
                }

                if (this.profileId != null) {
                    if (typed) {
                        fieldClass = EntityId.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(3, typed, fieldClass, this.profileId);
                }

                if (this.sessionId != null) {
                    EntityId session = this.sessionId;
                    if (typed) {
                        fieldClass = EntityId.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(4, typed, fieldClass, session);
                }

                Boolean resend = this.resendAllData;
                if (resend != null) {
                    writer.writeBoolean(10, resend);
                } else {
                    throw new MissingFieldException("LoginRequest", "resendAllData");
                }

                if (this.userLocation != null) {
                    Location2 location = this.userLocation;
                    if (typed) {
                        fieldClass = Location2.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(20, typed, fieldClass, location);
                }
            }

        }
    }

    /**
     * Fields print in tag order, with authPermitId* and resendAllData* marking the required ones.
     * A ready state shortens the output to "..}".
     */
    @Override
    public final void print(MessageBuilder builder, StateProvider state) {
        builder.writeText("LoginRequest{");
        String text;
        if (state.isReady()) {
            text = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, state);
            printer.printField(1, "authPermitId*", this.authPermitId);
            printer.printField(2, "companyId", this.companyId);
            printer.printField(3, "profileId", this.profileId);
            printer.printField(4, "sessionId", this.sessionId);
            printer.printValue(this.resendAllData, 10, "resendAllData*");
            printer.printField(20, "userLocation", this.userLocation);
            text = "}";
        }

        builder.writeText(text);
    }

    /**
     * Tags 1 to 4 and 20 are read as messages and cast, and tag 10 as a Boolean. A repeated tag
     * overwrites its field, and any other tag returns false.
     */
    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int tag) throws MessageException {
        switch (tag) {
            case 1:
                this.authPermitId = (EntityId) reader.readMessage(context);
                return true;
            case 2:
                this.companyId = (EntityId) reader.readMessage(context);
                return true;
            case 3:
                this.profileId = (EntityId) reader.readMessage(context);
                return true;
            case 4:
                this.sessionId = (EntityId) reader.readMessage(context);
                return true;
            case 10:
                this.resendAllData = reader.readBoolean();
                return true;
            case 20:
                this.userLocation = (Location2) reader.readMessage(context);
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds the text by calling print with StateProvider.DEFAULT on a fresh MessageBuilder.
     */
    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        MessageBuilder builder = new MessageBuilder();
        print(builder, StateProvider.DEFAULT);
        return builder.toString();
    }
}
