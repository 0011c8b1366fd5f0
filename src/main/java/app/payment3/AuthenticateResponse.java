/*
 * Response to authentication with message id 141, holding an optional permit id and an optional
 * result code. writeTo writes the id tag, then each non-null field: the permit as nested message 1
 * and the result as its integer code in field 2. readField maps those codes back to
 * AuthenticateResultCode constants. Both fields are optional, so isInitialized is always true, and
 * an empty response serializes as the tag alone.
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

public final class AuthenticateResponse implements Message2 {

    public EntityId authPermitId;
    /**
     * Null when absent, or when the received code matched no known constant.
     */
    public AuthenticateResultCode result;

    @Override
    public int getId() {
        return 141;
    }

    @Override
    public boolean isInitialized() { return true; }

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
        if (staticClass != null && !staticClass.equals(AuthenticateResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(AuthenticateResponse.class), " does not extends ", String.valueOf(staticClass)));
        }
        out.writeTag(1, 141);
        staticClass = staticClass != null && staticClass.equals(AuthenticateResponse.class) ? null : staticClass;
        {
            if (staticClass == null) {
                // The nested message's class is passed only in compressed mode; otherwise null is
                // given as the static class.
                if (authPermitId != null) out.writeMessage(1, compressed, compressed ? EntityId.class : null, this.authPermitId);
                // The enum's code is written, not its ordinal, so OK goes out as 0 and
                // SERVER_ERROR as 500.
                if (result != null) out.writeInt32(2, result.code);
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder to, StateProvider state) {
        to.writeText("AuthenticateResponse{");
        if (state.isReady()) {
            to.writeText("..}");
        } else {
            TextFieldPrinter printer = new TextFieldPrinter(to, state);
            printer.printMessage(1, "authPermitId", authPermitId);
            printer.printValue(result, 2, "result");
            to.writeText("}");
        }
    }

    @Override
    public boolean readField(MessageReader input, ExpandablePanel extensionRegistry, int fieldId) throws MessageException {
        switch (fieldId) {
            case 1: { // authPermitId
                this.authPermitId = (EntityId)input.readMessage(extensionRegistry);
                return true;
            }
            case 2: { // result
                AuthenticateResultCode resultCode;
                // Translates the wire integer into the enum; for example 4 gives
                // CODE_DOES_NOT_MATCH, while 2 has no constant and reaches the default branch.
                switch (input.readInt()) {
                    case 0: resultCode = AuthenticateResultCode.OK; break;
                    case 1: resultCode = AuthenticateResultCode.INVALID_TOKEN; break;
                    case 3: resultCode = AuthenticateResultCode.ACCESS_DENIED; break;
                    case 4: resultCode = AuthenticateResultCode.CODE_DOES_NOT_MATCH; break;
                    case 5: resultCode = AuthenticateResultCode.CODE_IS_EXPIRED; break;
                    case 6: resultCode = AuthenticateResultCode.TOO_MANY_ATTEMPTS; break;
                    case 7: resultCode = AuthenticateResultCode.CODE_NOT_FOUND; break;
                    case 8: resultCode = AuthenticateResultCode.INVALID_IDENTITY; break;
                    case 9: resultCode = AuthenticateResultCode.NO_AVAILABLE_PROFILES; break;
                    case 500: resultCode = AuthenticateResultCode.SERVER_ERROR; break;
                    default: resultCode = null; break; // for unknown values
                }
                this.result = resultCode;
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        TypedMessageWriter writer = new TypedMessageWriter(this, 4);
        int mode = MessageSupport.FORMAT_MODE;
        return Logger.format(writer);
    }
}
