/*
 * Holds the reply to an account identity check as public fields: a required verification status, a
 * password-auth flag and a list of conflicts. writeTo emits a header carrying id 177 and then each
 * set field under its field number. parseField fills one field per call by number, and mergeFrom
 * passes this object to MessageSupport together with the reader. describeTo renders the same
 * fields as labelled text for display.
 */
package app.payment3;

import app.util.StringUtils;
import app.core3.TextFieldPrinter;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;

public final class CheckAccountIdentityResponse implements Message2 {

    /**
     * Required: isInitialized is false and writeTo throws while this is null, and parseField sets
     * it to null for a status code it does not know.
     */
    public VerificationStatus result;
    /**
     * Written only when true, so false and an absent field read back the same.
     */
    public boolean passwordAuthEnabled;
    /**
     * Stays null until the first field 4 arrives in parseField; null and an empty list both write
     * nothing.
     */
    public java.util.ArrayList<Conflict> conflicts;

    public CheckAccountIdentityResponse() {}

    @Override
    public boolean isInitialized() {
        if (this.result != null) {
            return true;
        }
        return false;
    }

    @Override
    public int getId() {
        return 177;
    }

    @Override
    public void mergeFrom(MessageReader input, ExpandablePanel envelope) throws MessageException {
        MessageSupport.mergeFrom(this, input, envelope);
    }

    @Override
    public MessageBuilder appendTo(MessageBuilder sb) {
        MessageSupport.appendTo(this, sb);
        return sb;
    }

    @Override
    public void writeTo(MessageWriter output, boolean polymorphic, Class fromClass) throws IOException {
        // fromClass names the type the caller expects; anything other than null or this class is
        // rejected before any output is written.
        if (fromClass != null && !fromClass.equals(CheckAccountIdentityResponse.class)) {
            throw new RuntimeException(StringUtils.concat(String.valueOf(CheckAccountIdentityResponse.class), " does not extends ", String.valueOf(fromClass)));
        }

        output.writeHeader(1, getId());

        // After the check above fromClass is null or this class: null makes the condition true and
        // yields fromClass, and this class makes it false and yields null, so the expression is
        // always null and the fields are always written.
        if ((fromClass == null || !fromClass.equals(CheckAccountIdentityResponse.class) ? fromClass : null) == null) {
            // Required fields are checked as they are reached, so this throws after the header has
            // already been written.
            if ((this.result == null)) throw new MissingFieldException("CheckAccountIdentityResponse", "result");

            output.writeEnum(2, this.result.code);

            if (this.passwordAuthEnabled) {
                output.writeBool(3, this.passwordAuthEnabled);
            }

            if (this.conflicts != null) {
                for (int index = 0, length = this.conflicts.size(); index < length; index += 1) {
                    // Each element goes out as its own field 4 entry in list order; with
                    // polymorphic set, Conflict.class is passed as the expected type.
                    output.writeMessage(4, polymorphic, polymorphic ? Conflict.class : null, this.conflicts.get(index));
                }
            }
        }
    }

    @Override
    public void describeTo(MessageBuilder out, StateProvider visibleCheck) {
        out.writeText("CheckAccountIdentityResponse{");

        // When the provider reports ready, only the type name and "..}" are written and no field
        // is shown.
        if (visibleCheck.isReady()) {
            out.writeText("..}");
            return;
        }

        TextFieldPrinter p = new TextFieldPrinter(out, visibleCheck);

        // A trailing star in the label marks a field that writeTo requires.
        p.printValue(this.result, 2, "result*");

        p.printValue(this.passwordAuthEnabled, 3, "passwordAuthEnabled");

        p.printRepeated(4, "conflicts", this.conflicts);

        out.writeText("}");
    }

    @Override
    public boolean parseField(MessageReader input, ExpandablePanel envelope, int fieldId) throws MessageException {
        switch (fieldId) {
            case 2:
                int code = input.readInt();
                VerificationStatus val = VerificationStatus.SUCCEEDED;
                // Codes are mapped by literal value: 4 gives TOO_MANY_ATTEMPTS, while 0 or 7 fall
                // to the last branch and leave result null.
                if (code == 1) val = VerificationStatus.SUCCEEDED;
                else if (code == 2) val = VerificationStatus.CODE_DOES_NOT_MATCH;
                else if (code == 3) val = VerificationStatus.CODE_IS_EXPIRED;
                else if (code == 4) val = VerificationStatus.TOO_MANY_ATTEMPTS;
                else if (code == 5) val = VerificationStatus.CODE_NOT_FOUND;
                else if (code == 6) val = VerificationStatus.INVALID_IDENTITY;
                else val = null;
                this.result = val;
                return true;

            case 3:
                this.passwordAuthEnabled = input.readBool();
                return true;

            case 4:
                if (this.conflicts == null) {
                    this.conflicts = new java.util.ArrayList();
                }
                // The cast assumes the nested message is a Conflict; any other type fails with
                // ClassCastException.
                this.conflicts.add((Conflict) input.readMessage(envelope));
                return true;
        }
        // Unknown field numbers return false and leave this object unchanged.
        return false;
    }

    @Override
    public String toString() {
        // Text is produced by Logger.format over a TypedMessageWriter built around this object
        // rather than by calling describeTo directly.
        TypedMessageWriter writer = new TypedMessageWriter(this, 13);
        // Обращение к MessageSupport, чтобы класс был инициализирован.
        int version = MessageSupport.version;
        return Logger.format(writer);
    }

}
