/*
 * Message 143 carries two optional EntityId fields, authPermitId under tag 1 and sessionId under
 * tag 2. write emits the header followed by whichever fields are non-null, readField decodes the
 * same two tags, and toString renders through print with StateProvider.DEFAULT.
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
import java.io.IOException;

/**
 * [Tag143]
 * Logout request.
 */
public final class LogoutRequest implements Message2 {
    /**
     * [Tag1]
     * Authorization permit ID.
     */
    public EntityId authPermitId;

    /**
     * [Tag2]
     */
    public EntityId sessionId;

    /**
     * Always true because both fields are optional; an empty request is valid and writes only the
     * header.
     */
    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final int getId() {
        return 143;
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
     * type must be null or this class, otherwise a RuntimeException is thrown. No
     * MissingFieldException path exists here because no field is required.
     */
    @Override
    public final void write(MessageWriter writer, boolean typed, Class type) throws IOException {
        Class messageClass = LogoutRequest.class;
        if (type != null && !type.equals(messageClass)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(messageClass), " does not extends ", String.valueOf(type)));
        } else {
            writer.writeHeader(1, 143);
            // own fields are written only when no other class is requested
            if ((type == null || !type.equals(messageClass)) ? type == null : true) {
                EntityId permitId = this.authPermitId;
                if (permitId != null) {
                    Class fieldClass;
                    if (typed) {
                        fieldClass = EntityId.class;
                    } else {
                        fieldClass = null;
                    }

                    writer.writeMessage(1, typed, fieldClass, permitId);
                }

                if (this.sessionId != null) {
                    EntityId session = this.sessionId;
                    Class sessionClass;
                    if (typed) {
                        sessionClass = EntityId.class;
                    } else {
                        sessionClass = null;
                    }

                    writer.writeMessage(2, typed, sessionClass, session);
                }
            }

        }
    }

    /**
     * Neither label has a * because neither field is required. A ready state prints only "..}"
     * after the class name.
     */
    @Override
    public final void print(MessageBuilder builder, StateProvider state) {
        builder.writeText("LogoutRequest{");
        String text;
        if (state.isReady()) {
            text = "..}";
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(builder, state);
            printer.printField(1, "authPermitId", this.authPermitId);
            printer.printField(2, "sessionId", this.sessionId);
            text = "}";
        }

        builder.writeText(text);
    }

    /**
     * Tags 1 and 2 overwrite their field with the cast message, and every other tag returns false.
     * This override declares no checked exception.
     */
    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int tag) {
        switch (tag) {
            case 1:
                this.authPermitId = (EntityId) reader.readMessage(context);
                return true;
            case 2:
                this.sessionId = (EntityId) reader.readMessage(context);
                return true;
            default:
                return false;
        }
    }

    /**
     * Renders by calling print with StateProvider.DEFAULT on a fresh MessageBuilder.
     */
    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        MessageBuilder builder = new MessageBuilder();
        print(builder, StateProvider.DEFAULT);
        return builder.toString();
    }
}
