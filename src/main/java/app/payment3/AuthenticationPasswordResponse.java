/*
 * Serializes and parses the reply to a password-authentication request: a required verification
 * status, a code length, four long values and a repeated list of next verification types. writeTo
 * writes id 137 as field 1 and the status as field 2. It then writes each numeric field only when
 * it is nonzero, and each non-null list entry as its own field 9. parseField reverses this and
 * accumulates every field 9 into the list. describeTo prints the fields through TextFieldPrinter,
 * while toString builds its text through Logger.toDebugString.
 */
package app.payment3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.helper.MessageWriter;
import app.logging.Logger;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import java.util.ArrayList;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;

public final class AuthenticationPasswordResponse implements Message2 {
    /**
     * Required field: isInitialized checks only this member, and writeTo throws
     * MissingFieldException when it is null.
     */
    @NonNull
    public AccountVerificationStatus result;
    /**
     * Zero is never written, so after a round trip a zero value and an absent field both read back
     * as 0.
     */
    public int codeLength;
    /**
     * serverTime, sentAt, retryAt and callAt are each written as int64 only when nonzero and are
     * read back unchanged.
     */
    public long serverTime;
    public long sentAt;
    public long retryAt;
    public long callAt;
    /**
     * May contain null entries, because parseField adds null for unrecognized codes; writeTo skips
     * those entries.
     */
    @Nullable
    public ArrayList<VerificationType> nextVerificationTypes;

    @Override
    public final boolean isInitialized() {
        return this.result != null;
    }

    @Override
    public final int getId() {
        return AuthenticationPasswordResponse.ID;
    }

    @Override
    public final void writeTo(MessageWriter msg_writer, boolean strict_types, @Nullable Class as_class) throws IOException {
        if (as_class != null && !as_class.equals(AuthenticationPasswordResponse.class)) {
            // Only a null target class or this exact class is accepted; any other class fails with
            // RuntimeException before anything is written.
            throw new RuntimeException(AuthenticationPasswordResponse.class + " does not extends " + as_class);
        }

        // The id is written before result is checked, so a MissingFieldException leaves field 1 in
        // the writer.
        msg_writer.writeInt32(1, AuthenticationPasswordResponse.ID);
        if (as_class != null && as_class.equals(AuthenticationPasswordResponse.class)) {
            as_class = null;
        }
        if (as_class == null) {
            if (this.result == null) {
                throw new MissingFieldException("AuthenticationPasswordResponse", "result");
            }
            // The status is written by its integer code.
            msg_writer.writeEnum(2, this.result.code);
            // For example, a codeLength of 6 is written as field 4 with value 6, while 0 writes
            // nothing.
            if (this.codeLength != 0) {
                msg_writer.writeInt32(4, this.codeLength);
            }
            if (this.serverTime != 0L) {
                msg_writer.writeInt64(5, this.serverTime);
            }
            if (this.sentAt != 0L) {
                msg_writer.writeInt64(6, this.sentAt);
            }
            if (this.retryAt != 0L) {
                msg_writer.writeInt64(7, this.retryAt);
            }
            if (this.callAt != 0L) {
                msg_writer.writeInt64(8, this.callAt);
            }
            // Each non-null element becomes a separate field 9, in list order. A list of
            // [SERVER_SMS, null] writes a single field 9. Elements are written by their value
            // member, not by a code member.
            if (this.nextVerificationTypes != null) {
                for (VerificationType verification_type : this.nextVerificationTypes) {
                    if (verification_type != null) {
                        msg_writer.writeEnum(9, verification_type.value);
                    }
                }
            }
        }
    }

    @Override
    public final void mergeFrom(MessageReader _reader, @Nullable ExpandablePanel _data) throws MessageException {
        MessageSupport.mergeFrom(this, _reader, _data);
    }

    @Override
    @NonNull
    public final MessageBuilder appendTo(@NonNull MessageBuilder _mb) {
        MessageSupport.appendTo(this, _mb);
        return _mb;
    }

    @Override
    @NonNull
    public final String toString() {
        int flag = MessageSupport.flag;
        // Unlike the other debug text in this class, this text is built by Logger.toDebugString
        // from a TypedMessageWriter wrapping this message.
        return Logger.toDebugString(new TypedMessageWriter(this, 5));
    }

    @Override
    public final void describeTo(@NonNull MessageBuilder _mb, @NonNull StateProvider _provider) {
        _mb.writeText("AuthenticationPasswordResponse{");
        // A ready provider yields only "AuthenticationPasswordResponse{..}".
        if (_provider.isReady()) {
            _mb.writeText("..}");
            return;
        }
        TextFieldPrinter tfp = new TextFieldPrinter(_mb, _provider);
        tfp.appendValue(this.result, 2, "result*");
        tfp.appendValue(this.codeLength, 4, "codeLength");
        tfp.appendValue(this.serverTime, 5, "serverTime");
        tfp.appendValue(this.sentAt, 6, "sentAt");
        tfp.appendValue(this.retryAt, 7, "retryAt");
        tfp.appendValue(this.callAt, 8, "callAt");
        // Prints the whole list under field 9 through appendEnums.
        tfp.appendEnums(9, "nextVerificationTypes", this.nextVerificationTypes);
        _mb.writeText("}");
    }

    @Override
    public final boolean parseField(
            @NonNull MessageReader msg_reader,
            @Nullable ExpandablePanel data,
            int field_number
    ) throws MessageException {
        // Each known field returns true after it is read; any other number falls through to return
        // false.
        switch (field_number) {
            case 2: {
                int number = msg_reader.readInt32();
                // The comparisons do not follow numeric order: 14 and 13 are tested before 6, and
                // -1 gives ERROR. Numbers 7 and 8, and any other unlisted value, yield null. A
                // null result makes isInitialized false, and a later writeTo throws
                // MissingFieldException.
                this.result = number == 0 ? AccountVerificationStatus.SENT
                                          : number == 1 ? AccountVerificationStatus.NOT_REQUIRED
                                                        : number == 2 ? AccountVerificationStatus.INVALID_PHONE
                                                                      : number == 3 ? AccountVerificationStatus.ALREADY_SENT
                                                                                    : number == 4 ? AccountVerificationStatus.RE_CAPTCHA_TOKEN_INVALID
                                                                                                  : number == 5 ? AccountVerificationStatus.RE_CAPTCHA_REQUIRED
                                                                                                                : number == 14 ? AccountVerificationStatus.RE_CAPTCHA_ENTERPRISE_REQUIRED
                                                                                                                               : number == 13 ? AccountVerificationStatus.TOO_MANY_ATTEMPTS
                                                                                                                                              : number == 6 ? AccountVerificationStatus.INVALID_EMAIL
                                                                                                                                                            : number == 12 ? AccountVerificationStatus.ACCOUNT_WITH_EMAIL_DOES_NOT_EXIST
                                                                                                                                                                           : number == 11 ? AccountVerificationStatus.ACCOUNT_WITH_PHONE_DOES_NOT_EXIST
                                                                                                                                                                                          : number == 9 ? AccountVerificationStatus.ACCOUNT_EMAIL_IS_LOCKED
                                                                                                                                                                                                        : number == 10 ? AccountVerificationStatus.CALL_NOT_AVAILABLE
                                                                                                                                                                                                                       : number == -1 ? AccountVerificationStatus.ERROR
                                                                                                                                                                                                                                      : (AccountVerificationStatus) null;
            }
            return true;
            case 4: {
                this.codeLength = msg_reader.readInt32();
            }
            return true;
            case 5: {
                this.serverTime = msg_reader.readInt64();
            }
            return true;
            case 6: {
                this.sentAt = msg_reader.readInt64();
            }
            return true;
            case 7: {
                this.retryAt = msg_reader.readInt64();
            }
            return true;
            case 8: {
                this.callAt = msg_reader.readInt64();
            }
            return true;
            case 9: {
                // The list is created only when the first field 9 arrives, so a message without
                // field 9 keeps it null.
                if (this.nextVerificationTypes == null) {
                    this.nextVerificationTypes = new ArrayList<VerificationType>();
                }
                ArrayList<VerificationType> list = this.nextVerificationTypes;
                int number = msg_reader.readInt32();
                // Codes 1 to 3 map to a type. Any other number, including 0, adds a null entry, so
                // the list still grows by one for each field 9 read.
                VerificationType verification_type = number == 1 ? VerificationType.FIREBASE_SMS
                                                                 : number == 2 ? VerificationType.SERVER_SMS
                                                                               : number == 3 ? VerificationType.SERVER_MISSED_CALL
                                                                                             : (VerificationType) null;
                list.add(verification_type);
                return true;
            }
        }
        // Field numbers other than 2 and 4 to 9 are reported as not handled.
        return false;
    }

    /**
     * Package-private id, written as field 1 and returned by getId.
     */
    static final int ID = 137;
}
