/*
 * Serializes a ContactType plus an identity string, with an optional otp and password, as message
 * type 174. The class is not final: field writing lives in a separate public writeFields. write
 * checks baseClass, emits the type id and then delegates to writeFields. readField decodes the
 * enum from an integer code, so an unrecognised code leaves identityType null and makes the
 * message fail hasRequiredFields.
 */
package app.payment3;

import app.helper.MessageWriter;
import app.request.ExpandablePanel;
import app.state2.StateProvider;
import app.text.format.MessageBuilder;
import java.io.IOException;
import app.proto3.Message2;
import app.proto3.MessageException;
import app.proto3.MessageReader;
import app.proto3.MessageSupport;
import app.proto3.MissingFieldException;
import app.core3.TextFieldPrinter;
import app.logging.Logger;
import app.util.StringUtils;

public class ChangeAccountIdentityRequest implements Message2 {
    public static final int ID = 174;
    public static final int IDENTITY_TYPE_TAG = 2;
    public static final int IDENTITY_TAG = 3;
    public static final int OTP_TAG = 4;
    public static final int PASSWORD_TAG = 5;

    // 2. Identity Type | RELEVANT +
    public ContactType identityType;

    // 3. Identity | RELEVANT +
    public String identity;

    // 4. Otp | OPTIONAL
    public String otp;

    // 5. Password | OPTIONAL
    public String password;

    /**
     * Writes the tagged fields only; write emits the type id before calling this. A baseClass
     * equal to this class is treated as null, and any other non-null class skips every field here.
     */
    public void writeFields(MessageWriter mw, boolean explicit, Class baseClass) throws IOException {
        if (baseClass != null && baseClass.equals(ChangeAccountIdentityRequest.class)) baseClass = null;
        if (baseClass == null) {
            ContactType a;
            a = identityType;
            if (a != null) {
                // The enum goes out as its value field, not as its ordinal.
                mw.writeEnum(ChangeAccountIdentityRequest.IDENTITY_TYPE_TAG, a.value);
            } else {
                // identityType and identity are both required: either one being null throws
                // MissingFieldException, after the type id has already been written.
                throw new MissingFieldException("ChangeAccountIdentityRequest", "identityType");
            }
            String s;
            s = identity;
            if (s != null) {
                mw.writeString(ChangeAccountIdentityRequest.IDENTITY_TAG, s);
            } else {
                throw new MissingFieldException("ChangeAccountIdentityRequest", "identity");
            }
            s = otp;
            if (s != null) {
                mw.writeString(ChangeAccountIdentityRequest.OTP_TAG, s);
            }
            s = password;
            if (s != null) {
                mw.writeString(ChangeAccountIdentityRequest.PASSWORD_TAG, s);
            }
        }
    }

    public ChangeAccountIdentityRequest() {}

    @Override
    public boolean hasRequiredFields() {
        return identityType != null && identity != null;
    }

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public final void readFrom(MessageReader mr, ExpandablePanel er) throws MessageException {
        MessageSupport.read(this, mr, er);
    }

    @Override
    public final MessageBuilder appendTo(MessageBuilder mb) {
        MessageSupport.append(this, mb);
        return mb;
    }

    @Override
    public void write(MessageWriter mw, boolean explicit, Class baseClass) throws IOException {
        // The error text uses getClass(), so a subclass instance reports its own class name.
        if (baseClass != null && !baseClass.equals(ChangeAccountIdentityRequest.class)) {
            throw new RuntimeException(StringUtils.concat(
                    String.valueOf(getClass()), " does not extends ", String.valueOf(baseClass)));
        }
        mw.writeTypeId(1, ID);
        writeFields(mw, explicit, baseClass);
    }

    @Override
    public void describe(MessageBuilder mb, StateProvider p) {
        mb.writeText("ChangeAccountIdentityRequest{");

        if (p.isReady()) {
            mb.writeText("..}");
            return;
        }

        TextFieldPrinter t = new TextFieldPrinter(mb, p);
        t.printValue(identityType, ChangeAccountIdentityRequest.IDENTITY_TYPE_TAG, "identityType*");
        t.printString(ChangeAccountIdentityRequest.IDENTITY_TAG, "identity*", identity);
        t.printString(ChangeAccountIdentityRequest.OTP_TAG, "otp", otp);
        t.printString(ChangeAccountIdentityRequest.PASSWORD_TAG, "password", password);
        mb.writeText("}");
    }

    @Override
    public boolean readField(MessageReader mr, ExpandablePanel er, int tag) throws IOException {
        switch (tag) {
        case 2:
            int code;
            code = mr.readInt();
            // Decodes 1 to PHONE and 2 to EMAIL. Any other code, such as 0 or 3, yields null;
            // hasRequiredFields then returns false and write throws for identityType.
            identityType = code != 1 ? code != 2 ? null : ContactType.EMAIL : ContactType.PHONE;
            return true;
        case 3:
            identity = mr.readString();
            return true;
        case 4:
            otp = mr.readString();
            return true;
        case 5:
            password = mr.readString();
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        int flags = MessageSupport.flags;
        // Renders through Logger.render with a lambda instead of a local MessageBuilder; the text
        // still comes from describe with DEFAULT_MODE.
        return Logger.render(builder -> describe(builder, StateProvider.DEFAULT_MODE));
    }
}
