/*
 * Holds a failed-authentication reply under message id 132 and moves it between wire form and
 * text. readField fills fields one wire field at a time and turns enum codes into constants.
 * writeTo writes the id as field 1 and then the fields that are set, and describe prints the same
 * fields for logs. result is the only required field: isComplete checks it, and writeTo throws
 * MissingFieldException without it.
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

public final class AuthFailedResponse implements Message2 {
    public ProfilesAndCompanies profilesAndCompanies;
    public String updateUrl;
    public AuthErrorCode result;
    public AccountStatus profileState;
    @Override
    public boolean isComplete() {
        // An unknown result code is read as null, so it also makes the message incomplete; a code
        // of 6, for example, has no case in readField.
        return result != null;
    }

    @Override
    public int getId() {
        return 132;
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
        // Only a null class or this exact class is accepted; any other class throws before
        // anything is written.
        if (messageClass != null && !messageClass.equals(AuthFailedResponse.class)) {
            throw new RuntimeException(AuthFailedResponse.class + " does not extends " + messageClass);
        }
        // Field 1 carries the message id and goes out before the required-field check, so a
        // missing result throws with the id already written.
        output.writeInt32(1, 132);
        if (messageClass == null || messageClass.equals(AuthFailedResponse.class)) {
            messageClass = null;
        }
        // Every path that reaches this point has a null messageClass, so the fields below are
        // written each time.
        if (messageClass == null) {
            if (result != null) {
                output.writeEnum(2, result.code);
            } else throw new MissingFieldException("AuthFailedResponse", "result");
            if (profilesAndCompanies != null) {
                // The nested type is passed only when logging; otherwise writeMessage gets null.
                output.writeMessage(4, log, log ? ProfilesAndCompanies.class : null, profilesAndCompanies);
            }
            if (updateUrl != null) {
                output.writeString(6, updateUrl);
            }
            if (profileState != null) {
                output.writeEnum(7, profileState.code);
            }
        }
    }

    @Override
    public void describe(MessageBuilder output, StateProvider state) {
        output.writeText("AuthFailedResponse{");
        // A ready state prints only the closing marker, giving AuthFailedResponse{..} with no
        // fields.
        if (state.isReady()) {
            output.writeText("..}");
        } else {
            TextFieldPrinter format = new TextFieldPrinter(output, state);
            format.printValue(result, 2, "result*");
            format.printObject(4, "profilesAndCompanies", profilesAndCompanies);
            format.printString(6, "updateUrl", updateUrl);
            format.printValue(profileState, 7, "profileState");
            output.writeText("}");
        }
    }

    @Override
    public final boolean readField(MessageReader input, ExpandablePanel registry, int field)
            throws IOException {
        // Returns true for the four field numbers this class owns and false for any other, leaving
        // that field unread here.
        switch (field) {
            case 2:
                // Codes outside the listed ones, such as 6 or 8, become null instead of failing.
                result = (switch (input.readInt32()) {
                    case 1 -> AuthErrorCode.NO_REGISTRATION;
                    case 2 -> AuthErrorCode.ALREADY_REGISTERED;
                    case 3 -> AuthErrorCode.AUTH_ACCESS_DENIED;
                    case 4 -> AuthErrorCode.PUBLIC_REGISTRATION_IS_NOT_ALLOWED;
                    case 5 -> AuthErrorCode.PROFILE_ACCESS_DENIED;
                    case 7 -> AuthErrorCode.REDIRECT_TO_ANOTHER_APP;
                    case 500 -> AuthErrorCode.SERVER_ERROR;
                    default -> null;
                });
                return true;
            case 4:
                profilesAndCompanies = (ProfilesAndCompanies) input.readMessage(registry);
                return true;
            case 6:
                updateUrl = input.readString();
                return true;
            case 7:
                // Status codes run from -4 to 2; any other value becomes null.
                profileState = (switch (input.readInt32()) {
                    case -4 -> AccountStatus.CLOSE_REQUESTED;
                    case -3 -> AccountStatus.MIGRATED;
                    case -2 -> AccountStatus.CLOSED;
                    case -1 -> AccountStatus.SUSPENDED;
                    case 0 -> AccountStatus.INVITED;
                    case 1 -> AccountStatus.NOT_ACTIVATED;
                    case 2 -> AccountStatus.ACTIVE;
                    default -> null;
                });
                return true;
            default:
                return false;
        }
    }

    @Override public String toString() {
        TypedMessageWriter printer = new TypedMessageWriter(this, 2);
        int flags = MessageSupport.flags;
        return Logger.format(printer);
    }
}
