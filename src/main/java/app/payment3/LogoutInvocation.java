/*
 * Message 133 holds a single required SessionExitType, written and read as its integer code under
 * tag 2. write throws MissingFieldException after the header when logoutType is null, and
 * readField maps codes 1 to 3 back to constants. print and toString both build text by hand
 * instead of using TextFieldPrinter; print consults the state for tag 2, while toString prints the
 * field unconditionally.
 */
package app.payment3;

import app.util.StringUtils;
import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.state2.StateQuery;
import app.text.format.MessageBuilder;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import java.io.IOException;

/**
 * [Tag133]
 * Logout invocation message.
 */
public final class LogoutInvocation implements Message2 {
    /**
     * [Tag2]
     */
    public SessionExitType logoutType;

    public LogoutInvocation() {
    }

    /**
     * Sets the exit type directly; the no-argument constructor leaves it null, which fails isValid
     * until it is assigned.
     */
    public LogoutInvocation(SessionExitType logoutType) {
        this.logoutType = logoutType;
    }

    @Override
    public final boolean isValid() {
        return this.logoutType != null;
    }

    @Override
    public final int getId() {
        return 133;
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
     * type must be null or this class; any other value throws before the header is written.
     */
    @Override
    public final void write(MessageWriter writer, boolean typed, Class type) throws IOException {
        Class messageClass = LogoutInvocation.class;
        if (type != null && !type.equals(messageClass)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(messageClass), " does not extends ", String.valueOf(type)));
        } else {
            writer.writeHeader(1, 133);
            // own fields are written only when no other class is requested
            if ((type == null || !type.equals(messageClass)) ? type == null : true) {
                SessionExitType exitType = this.logoutType;
                if (exitType != null) {
                    writer.writeInt(2, exitType.code);
                } else {
                    throw new MissingFieldException("LogoutInvocation", "logoutType");
                }
            }

        }
    }

    @Override
    public final void print(MessageBuilder builder, StateProvider state) {
        // A ready state writes only the class name and "..}", skipping the field entirely.
        String text = "LogoutInvocation{";
        builder.writeText(text);
        if (state.isReady()) {
            text = "..}";
            builder.writeText(text);
        } else {
            SessionExitType exitType = this.logoutType;
            // The state for tag 2 decides how the field is shown. When it is active, nothing is
            // printed for the field. Otherwise the label and "=" are written, followed by "{..}"
            // if collapsed or by the value itself.
            StateQuery query = state.getState(2);
            if (!query.isActive()) {
                builder.buffer.append("logoutType*");
                builder.writeText("=");
                if (query.isCollapsed()) {
                    builder.writeText("{..}");
                } else {
                    builder.writeValue(exitType);
                }
            }

            builder.writeText("}");
        }
    }

    /**
     * Only tag 2 is recognised. Code 1 gives EXIT, 2 CLOSE_SESSION and 3 CLOSE_AUTH, while a value
     * such as 4 sets logoutType to null, so isValid then fails.
     */
    @Override
    public final boolean readField(MessageReader reader, ExpandablePanel context, int tag) throws MessageException {
        if (tag != 2) {
            return false;
        } else {
            SessionExitType exitType;
            int value = reader.readInt();
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        exitType = null;
                    } else {
                        exitType = SessionExitType.CLOSE_AUTH;
                    }
                } else {
                    exitType = SessionExitType.CLOSE_SESSION;
                }
            } else {
                exitType = SessionExitType.EXIT;
            }

            this.logoutType = exitType;
            return true;
        }
    }

    /**
     * Writes the same shape as print without any state checks, so the label and value always
     * appear, even when logoutType is null.
     */
    @Override
    public final String toString() {
        int flags = MessageSupport.flags;
        MessageBuilder builder = new MessageBuilder();
        builder.writeText("LogoutInvocation{");
        SessionExitType exitType = this.logoutType;
        builder.buffer.append("logoutType*");
        builder.writeText("=");
        builder.writeValue(exitType);
        builder.writeText("}");
        return builder.toString();
    }
}
