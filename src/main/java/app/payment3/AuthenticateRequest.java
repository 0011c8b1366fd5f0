/*
 * Message with id 140 that carries one required token string. writeTo writes tag 1 with the value
 * 140, then the token as field 1, and readField fills the token back. describeTo renders the
 * message as text, and toString reuses that. While the token is null, isInitialized reports false
 * and writeTo throws MissingFieldException.
 */
package app.payment3;

import java.io.IOException;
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

public final class AuthenticateRequest implements Message2 {

    /**
     * Required field 1, which must be set before writeTo is called.
     */
    public String token;

    @Override
    public int getId() {
        return 140;
    }

    @Override
    public boolean isInitialized() {
        return !(token == null);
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
        // Only null or this exact class is accepted as staticClass; any other class is rejected
        // before anything is written.
        if (staticClass != null && !staticClass.equals(AuthenticateRequest.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(AuthenticateRequest.class), " does not extends ", String.valueOf(staticClass)));
        }
        out.writeTag(1, 140);
        // After the check above, staticClass is either null or this class, so this always yields
        // null and the token block runs.
        staticClass = staticClass != null && staticClass.equals(AuthenticateRequest.class) ? null : staticClass;
        {
            if (staticClass == null) {
                if (token == null) throw new MissingFieldException("AuthenticateRequest", "token");
                out.writeString(1, token);
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder to, StateProvider state) {
        to.writeText("AuthenticateRequest{");
        // When the state reports ready, the fields are left out and only "..}" is written.
        if (state.isReady()) {
            to.writeText("..}");
        } else {
            new TextFieldPrinter(to, state).printString(1, "token*", token);
            to.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader input, ExpandablePanel extensionRegistry, int fieldId) throws IOException {
        // Returns true only for field 1; false tells the caller that any other id was not handled
        // here.
        switch (fieldId) {
            case 1: { // token*
                token = input.readString();
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        int mode = MessageSupport.FORMAT_MODE;
        MessageBuilder builder = new MessageBuilder();
        // The text comes straight from describeTo in the default mode, with no separate formatter.
        describeTo(builder, StateProvider.DEFAULT_MODE);
        return builder.toString();
    }
}
